/*
 * Grid screen listing every page image three per row. Tapping a cell records it as the last page
 * read and opens the pager screen at that index. A separate last-reading view reopens the pager at
 * the stored index. If an interstitial is loaded it is shown first, and the pager starts once the
 * ad is closed. Both paths pass the index as the "position" extra and share the "last_reading"
 * preference with the pager screen, which keeps updating it as pages change.
 */
package com.alroVo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ViewButtonActivity extends AppCompatActivity implements ImageAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private ImageAdapter mAdapter;
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which extends it.
     */
    private LinearLayoutManager mlayoutManager;
    TextView lastReading;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Same preferences file name as the pager screen, so "last_reading" is shared between them.
     */
    SharedPreferences prefs = null;

    /**
     * Must list the same resources in the same order as the pager screen's array, since only the
     * index passes between them; book1 is index 0.
     */
    int[] images = {R.drawable.book1, R.drawable.book2, R.drawable.book3, R.drawable.book4, R.drawable.book5, R.drawable.book6, R.drawable.book7, R.drawable.book8, R.drawable.book9, R.drawable.book10, R.drawable.book11, R.drawable.book12, R.drawable.book13, R.drawable.book14, R.drawable.book15, R.drawable.book16, R.drawable.book17, R.drawable.book18, R.drawable.book19, R.drawable.book20, R.drawable.book21, R.drawable.book22, R.drawable.book23, R.drawable.book24, R.drawable.book25, R.drawable.book26, R.drawable.book27, R.drawable.book28, R.drawable.book29, R.drawable.book30, R.drawable.book31, R.drawable.book32, R.drawable.book33, R.drawable.book34, R.drawable.book35, R.drawable.book36, R.drawable.book37, R.drawable.book38, R.drawable.book39, R.drawable.book40, R.drawable.book41, R.drawable.book42, R.drawable.book43, R.drawable.book44, R.drawable.book45, R.drawable.book46, R.drawable.book47, R.drawable.book48, R.drawable.book49, R.drawable.book50, R.drawable.book51, R.drawable.book52, R.drawable.book53, R.drawable.book54, R.drawable.book55, R.drawable.book56, R.drawable.book57, R.drawable.book58, R.drawable.book59, R.drawable.book60, R.drawable.book61, R.drawable.book62, R.drawable.book63, R.drawable.book64, R.drawable.book65, R.drawable.book66, R.drawable.book67, R.drawable.book68, R.drawable.book69, R.drawable.book70, R.drawable.book71, R.drawable.book72, R.drawable.book73, R.drawable.book74, R.drawable.book75, R.drawable.book76, R.drawable.book77, R.drawable.book78, R.drawable.book79, R.drawable.book80, R.drawable.book81, R.drawable.book82, R.drawable.book83, R.drawable.book84, R.drawable.book85, R.drawable.book86, R.drawable.book87, R.drawable.book88, R.drawable.book89, R.drawable.book90, R.drawable.book91, R.drawable.book92, R.drawable.book93, R.drawable.book94, R.drawable.book95, R.drawable.book96, R.drawable.book97, R.drawable.book98, R.drawable.book99, R.drawable.book100, R.drawable.book101, R.drawable.book102, R.drawable.book103, R.drawable.book104, R.drawable.book105, R.drawable.book106, R.drawable.book107, R.drawable.book108, R.drawable.book109, R.drawable.book110, R.drawable.book111, R.drawable.book112, R.drawable.book113, R.drawable.book114, R.drawable.book115, R.drawable.book116, R.drawable.book117, R.drawable.book118, R.drawable.book119, R.drawable.book120, R.drawable.book121, R.drawable.book122, R.drawable.book123, R.drawable.book124, R.drawable.book125, R.drawable.book126, R.drawable.book127, R.drawable.book128, R.drawable.book129, R.drawable.book130, R.drawable.book131, R.drawable.book132, R.drawable.book133, R.drawable.book134, R.drawable.book135, R.drawable.book136, R.drawable.book137, R.drawable.book138, R.drawable.book139, R.drawable.book140, R.drawable.book141, R.drawable.book142, R.drawable.book143, R.drawable.book144, R.drawable.book145, R.drawable.book146, R.drawable.book147, R.drawable.book148, R.drawable.book149, R.drawable.book150, R.drawable.book151, R.drawable.book152, R.drawable.book153, R.drawable.book154, R.drawable.book155, R.drawable.book156, R.drawable.book157, R.drawable.book158, R.drawable.book159, R.drawable.book160, R.drawable.book161, R.drawable.book162, R.drawable.book163, R.drawable.book164, R.drawable.book165, R.drawable.book166, R.drawable.book167, R.drawable.book168, R.drawable.book169, R.drawable.book170, R.drawable.book171, R.drawable.book172, R.drawable.book173, R.drawable.book174, R.drawable.book175, R.drawable.book176, R.drawable.book177, R.drawable.book178, R.drawable.book179, R.drawable.book180, R.drawable.book181, R.drawable.book182, R.drawable.book183, R.drawable.book184, R.drawable.book185, R.drawable.book186, R.drawable.book187, R.drawable.book188, R.drawable.book189, R.drawable.book190, R.drawable.book191, R.drawable.book192, R.drawable.book193, R.drawable.book194, R.drawable.book195, R.drawable.book196, R.drawable.book197, R.drawable.book198, R.drawable.book199, R.drawable.book200, R.drawable.book201, R.drawable.book202, R.drawable.book203, R.drawable.book204, R.drawable.book205, R.drawable.book206, R.drawable.book207, R.drawable.book208, R.drawable.book209};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_button);
        prefs = getSharedPreferences("com.appstudio786", MODE_PRIVATE);

        mAdView = findViewById(R.id.adViewGallery);
        lastReading = findViewById(R.id.lastReading);
        // The banner request below does not wait for this empty completion callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        // After this first load, the instance is reloaded only when an ad closes, in the
        // last-reading handler.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mRecyclerView = findViewById(R.id.recyclerViewId);
        // Three columns; 209 images make 70 rows, with two cells in the last row.
        mlayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mlayoutManager);
        mAdapter = new ImageAdapter(this, images);
        mRecyclerView.setAdapter(mAdapter);
        // The activity is its own listener and receives the tapped position through onItemClick.
        mAdapter.setOnItemClickListener(ViewButtonActivity.this);
        lastReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults to 0, the first page, when nothing has been saved yet.
                final int lastPosition = prefs.getInt("last_reading", 0);
                // final so the anonymous ad listener below can capture it.
                final Intent intent = new Intent(ViewButtonActivity.this, ViewActivity.class);
                intent.putExtra("position", lastPosition);
                // When an ad is ready the pager is not started here but from onAdClosed, so it
                // opens only after the ad is dismissed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(intent);
                }
                // Set on every tap and replaces the previous listener, so onAdClosed opens the
                // index captured by the latest tap. show returns before the ad can close, so the
                // listener is in place in time. The close callback also requests a new ad so later
                // taps can show one.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        startActivity(intent);
                    }
                });
            }
        });
    }
    @Override
    public void onItemClick(int position) {
        Intent i = new Intent(ViewButtonActivity.this, ViewActivity.class);
        i.putExtra("position", position);
        // Saved before the pager opens so the last-reading view points here even if no page is
        // swiped; the pager then overwrites it on each page change.
        prefs.edit().putInt("last_reading", position).apply();
        startActivity(i);
    }
}
