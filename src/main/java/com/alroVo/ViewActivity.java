/*
 * Full-screen pager over the same page images as the grid screen, opened at the index in the
 * "position" extra, or 0 if it is absent. The position field starts from that extra and is updated
 * on each page selection, and the share button reads it to pick the page to send. Each selected
 * page is also saved under "last_reading" in the shared preferences that the grid screen reads to
 * resume reading. A banner ad loads on creation, and an interstitial is loaded once so it can be
 * shown when the user leaves.
 */
package com.alroVo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ViewActivity extends AppCompatActivity {

    ViewPager viewPager;
    ViewPagerAdapter sectionsPagerAdapter;
    Bitmap bitmap;
    FloatingActionButton fab;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Index of the page on screen; the share button reads it, so it must stay in step with the
     * pager.
     */
    int position;
    /**
     * Opened in onCreate under the same file name the grid activity uses, so both read and write
     * the same "last_reading" key.
     */
    SharedPreferences prefs = null;
    TabLayout tabs;

    /**
     * Entries must be in the same order as the grid activity's array, because positions picked
     * there arrive here as plain integers; with 209 entries, valid indexes run from 0 to 208.
     */
    int[] images = {R.drawable.book1, R.drawable.book2, R.drawable.book3, R.drawable.book4, R.drawable.book5, R.drawable.book6, R.drawable.book7, R.drawable.book8, R.drawable.book9, R.drawable.book10, R.drawable.book11, R.drawable.book12, R.drawable.book13, R.drawable.book14, R.drawable.book15, R.drawable.book16, R.drawable.book17, R.drawable.book18, R.drawable.book19, R.drawable.book20, R.drawable.book21, R.drawable.book22, R.drawable.book23, R.drawable.book24, R.drawable.book25, R.drawable.book26, R.drawable.book27, R.drawable.book28, R.drawable.book29, R.drawable.book30, R.drawable.book31, R.drawable.book32, R.drawable.book33, R.drawable.book34, R.drawable.book35, R.drawable.book36, R.drawable.book37, R.drawable.book38, R.drawable.book39, R.drawable.book40, R.drawable.book41, R.drawable.book42, R.drawable.book43, R.drawable.book44, R.drawable.book45, R.drawable.book46, R.drawable.book47, R.drawable.book48, R.drawable.book49, R.drawable.book50, R.drawable.book51, R.drawable.book52, R.drawable.book53, R.drawable.book54, R.drawable.book55, R.drawable.book56, R.drawable.book57, R.drawable.book58, R.drawable.book59, R.drawable.book60, R.drawable.book61, R.drawable.book62, R.drawable.book63, R.drawable.book64, R.drawable.book65, R.drawable.book66, R.drawable.book67, R.drawable.book68, R.drawable.book69, R.drawable.book70, R.drawable.book71, R.drawable.book72, R.drawable.book73, R.drawable.book74, R.drawable.book75, R.drawable.book76, R.drawable.book77, R.drawable.book78, R.drawable.book79, R.drawable.book80, R.drawable.book81, R.drawable.book82, R.drawable.book83, R.drawable.book84, R.drawable.book85, R.drawable.book86, R.drawable.book87, R.drawable.book88, R.drawable.book89, R.drawable.book90, R.drawable.book91, R.drawable.book92, R.drawable.book93, R.drawable.book94, R.drawable.book95, R.drawable.book96, R.drawable.book97, R.drawable.book98, R.drawable.book99, R.drawable.book100, R.drawable.book101, R.drawable.book102, R.drawable.book103, R.drawable.book104, R.drawable.book105, R.drawable.book106, R.drawable.book107, R.drawable.book108, R.drawable.book109, R.drawable.book110, R.drawable.book111, R.drawable.book112, R.drawable.book113, R.drawable.book114, R.drawable.book115, R.drawable.book116, R.drawable.book117, R.drawable.book118, R.drawable.book119, R.drawable.book120, R.drawable.book121, R.drawable.book122, R.drawable.book123, R.drawable.book124, R.drawable.book125, R.drawable.book126, R.drawable.book127, R.drawable.book128, R.drawable.book129, R.drawable.book130, R.drawable.book131, R.drawable.book132, R.drawable.book133, R.drawable.book134, R.drawable.book135, R.drawable.book136, R.drawable.book137, R.drawable.book138, R.drawable.book139, R.drawable.book140, R.drawable.book141, R.drawable.book142, R.drawable.book143, R.drawable.book144, R.drawable.book145, R.drawable.book146, R.drawable.book147, R.drawable.book148, R.drawable.book149, R.drawable.book150, R.drawable.book151, R.drawable.book152, R.drawable.book153, R.drawable.book154, R.drawable.book155, R.drawable.book156, R.drawable.book157, R.drawable.book158, R.drawable.book159, R.drawable.book160, R.drawable.book161, R.drawable.book162, R.drawable.book163, R.drawable.book164, R.drawable.book165, R.drawable.book166, R.drawable.book167, R.drawable.book168, R.drawable.book169, R.drawable.book170, R.drawable.book171, R.drawable.book172, R.drawable.book173, R.drawable.book174, R.drawable.book175, R.drawable.book176, R.drawable.book177, R.drawable.book178, R.drawable.book179, R.drawable.book180, R.drawable.book181, R.drawable.book182, R.drawable.book183, R.drawable.book184, R.drawable.book185, R.drawable.book186, R.drawable.book187, R.drawable.book188, R.drawable.book189, R.drawable.book190, R.drawable.book191, R.drawable.book192, R.drawable.book193, R.drawable.book194, R.drawable.book195, R.drawable.book196, R.drawable.book197, R.drawable.book198, R.drawable.book199, R.drawable.book200, R.drawable.book201, R.drawable.book202, R.drawable.book203, R.drawable.book204, R.drawable.book205, R.drawable.book206, R.drawable.book207, R.drawable.book208, R.drawable.book209};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        prefs = getSharedPreferences("com.appstudio786", MODE_PRIVATE);
        mAdView = findViewById(R.id.adViewView);
        // The completion callback is empty, and the banner request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        // Loaded only here and shown only in onBackPressed, so each instance of this screen shows
        // at most one interstitial.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        Intent i = getIntent();
        position = i.getIntExtra("position", 0);

        viewPager = findViewById(R.id.view_pager);
        tabs = findViewById(R.id.tabs);
        //Instance of ViewPagerAdapter
        sectionsPagerAdapter = new ViewPagerAdapter(this, images);
        //Attach Pageradapter to Viewpager
        viewPager.setAdapter(sectionsPagerAdapter);
        // Tab labels come from the adapter's getPageTitle, giving one "Page N" tab per image.
        tabs.setupWithViewPager(viewPager);
        // Called after the adapter is attached so the pager has pages to move to. The page
        // listener is added later, so this first jump is not saved to preferences, but the field
        // already holds the same index.
        viewPager.setCurrentItem(position);



        //button to share images
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decodes the full resource at the current index on each tap, separately from the
                // image Glide shows in the pager.
                bitmap = BitmapFactory.decodeResource(getResources(), images[position]);
                // A fixed file name in the app's external cache, so each share overwrites the
                // previous file.
                String bitmapPath = getExternalCacheDir() + "/shareimage.jpg";
                File imageFileToShare = new File(bitmapPath);

                OutputStream outputFile = null;
                try {
                    outputFile = new FileOutputStream(imageFileToShare);
                    // Quality 100 on the 0–100 scale. If writing fails, the stack trace is printed
                    // and nothing is shared.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputFile);
                    outputFile.flush();
                    outputFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }


                // A content URI from the FileProvider in the manifest, readable by the receiver.
                Uri uri = FileProvider.getUriForFile(ViewActivity.this, getPackageName() + ".fileprovider", imageFileToShare);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                // The read grant lets the chosen app open the content URI without storage
                // permission of its own; setFlags replaces any flags already on the intent.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Matches the JPEG format written above.
                shareIntent.setType("image/jpeg");


                // A chooser is shown on every share instead of letting a default app take it.
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // apply writes in the background, so swiping does not wait on disk; the grid
                // screen reads this value when its last-reading view is tapped.
                prefs.edit().putInt("last_reading", position).apply();
                // The parameter shadows the field, so the qualified name is needed; without this
                // assignment the share button would keep sending the page the screen opened on.
                ViewActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    public void onBackPressed () {
        // The ad is shown only if its single load has finished; either way the default back
        // handling then runs.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }
}
