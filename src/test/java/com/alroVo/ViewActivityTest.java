/*
 * Robolectric tests of the page viewer, run against the real activity and layout. Each test builds
 * it through open(), which passes the start page in the "position" extra, then drives the pager,
 * tabs, share button, back key or a page's touch handling. Page moves made after start-up are read
 * back through prefs(), which opens the same preferences file and "last_reading" key that the
 * activity writes to. Sharing is checked end to end: the cached JPEG, the chooser and send
 * intents, and a content query on the shared URI.
 */
package com.alroVo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

    @Test
    public void opensAtPositionExtraWithPageTabsAndSavesPagesMovedTo() {
        // Built with no intent extra, so the pager falls back to page 0.
        ViewActivity first = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertEquals(0, ((ViewPager) first.findViewById(R.id.view_pager)).getCurrentItem());

        ViewActivity view = open(5);
        ViewPager pager = view.findViewById(R.id.view_pager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        assertEquals(5, pager.getCurrentItem());
        // There is one tab for each of the 209 pages. Tab titles count from 1, so position 5 is
        // labelled "Page 6".
        assertEquals(209, tabs.getTabCount());
        assertEquals("Page 6", tabs.getTabAt(5).getText().toString());
        assertEquals(5, tabs.getSelectedTabPosition());
        // The opening jump is not a move of the user's.
        assertFalse(prefs().contains("last_reading"));

        pager.setCurrentItem(8);
        // A move made after start-up is stored at once as the raw 0-based position, here 8.
        assertEquals(8, prefs().getInt("last_reading", -1));
    }

    @Test
    public void shareWritesPageOnScreenAsJpegAndOpensChooserWithReadableContentUri() {
        ViewActivity view = open(2);
        ((ViewPager) view.findViewById(R.id.view_pager)).setCurrentItem(6);
        // The fab shares whatever page the pager shows now, position 6, not the opening position
        // 2.
        view.findViewById(R.id.fab).performClick();

        File shared = new File(view.getExternalCacheDir(), "shareimage.jpg");
        assertTrue(shared.length() > 0);
        // Drawables are numbered from 1, so position 6 maps to book7, the resource the shared
        // bitmap was decoded from.
        assertEquals(R.drawable.book7, shadowOf(view.bitmap).getCreatedFromResId());
        // Returns the intent the activity passed to startActivity, here the chooser that wraps the
        // send intent.
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Without this flag, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the URI and matching its SIZE against the cached file's length shows the URI
        // serves that same file. try-with-resources closes the cursor.
        try (Cursor file = view.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(shared.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void backClosesPager() {
        ViewActivity view = open(0);
        view.onBackPressed();
        assertTrue(view.isFinishing());
    }

    @Test
    public void pageIsPhotoViewThatDoubleTapZoomsIn() throws Exception {
        ViewActivity view = open(0);
        ViewPager pager = view.findViewById(R.id.view_pager);
        PhotoView page = (PhotoView) pager.getChildAt(0);
        // The drawable is not set right after setup. Each of up to 500 rounds runs the main
        // looper's posted work and then sleeps 10 ms, about five seconds in all.
        for (int i = 0; i < 500 && page.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(page.getDrawable());
        float before = scale(page);

        // Tapping at the centre keeps both taps on the image.
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] doubleTap = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int action : doubleTap) {
            // Arguments are evaluated left to right, so each event's down time is the old t and
            // its event time is t+100. The events land 100 ms apart, inside a double-tap window.
            page.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, action, x, y, 0));
        }
        // Advances the clock a second so the zoom animation can finish before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(scale(page) > before);
    }

    /**
     * Reads the horizontal scale from the 3×3 image matrix, which the PhotoView draws through.
     */
    private static float scale(PhotoView page) {
        float[] values = new float[9];
        page.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static ViewActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class);
        intent.putExtra("position", position);
        return Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.appstudio786", Context.MODE_PRIVATE);
    }
}
