/*
 * Robolectric tests of the page grid, opened through the package's own launch intent just as
 * Launch starts it. Setup first checks that this intent names ViewButtonActivity, then idles the
 * main looper so the RecyclerView has bound its first cells. The tests click cells and the
 * last-reading button, then read the intent that was started and the "last_reading" value saved in
 * preferences.
 */
package com.alroVo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewButtonActivityTest {

    /**
     * Set again before each test by openThroughLaunchIntent.
     */
    private ViewButtonActivity grid;

    @Before
    public void openThroughLaunchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ViewButtonActivity.class.getName(), launch.getComponent().getClassName());
        grid = Robolectric.buildActivity(ViewButtonActivity.class, launch).setup().get();
        // Runs pending main-thread work so findViewHolderForAdapterPosition finds bound holders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsEveryPageInThreeColumns() {
        RecyclerView pages = grid.findViewById(R.id.recyclerViewId);
        assertEquals(209, pages.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) pages.getLayoutManager()).getSpanCount());
        TextView first = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeCountId);
        // Labels count from 1: adapter position 0 shows "Page 1".
        assertEquals("Page 1", first.getText().toString());
    }

    @Test
    public void tappingCellOpensThatPageAndSavesIt() {
        RecyclerView pages = grid.findViewById(R.id.recyclerViewId);
        // Tapping the cell at position 4 both opens the viewer at 4 and saves 4.
        pages.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("position", -1));
        assertEquals(4, prefs().getInt("last_reading", -1));
    }

    @Test
    public void lastReadingOpensSavedPageOrFirstWhenNoneSaved() {
        View lastReading = grid.findViewById(R.id.lastReading);
        lastReading.performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), opened.getComponent().getClassName());
        // With nothing saved yet, the button opens position 0.
        assertEquals(0, opened.getIntExtra("position", -1));

        // apply updates the in-memory preferences at once, so the next click reads 7.
        prefs().edit().putInt("last_reading", 7).apply();
        lastReading.performClick();
        assertEquals(7, shadowOf(grid).getNextStartedActivity().getIntExtra("position", -1));
    }

    private SharedPreferences prefs() {
        return grid.getSharedPreferences("com.appstudio786", Context.MODE_PRIVATE);
    }
}
