/*
 * Pager adapter that builds one zoomable PhotoView per drawable ID, loaded through Glide, and
 * titles each page "Page N" for the tab strip. The view itself serves as the page key, so
 * isViewFromObject is an identity check and destroyItem removes that same view when the pager
 * drops a page.
 */
package com.alroVo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ViewPagerAdapter extends PagerAdapter {
    private Context context;
    private int[] images;

    ViewPagerAdapter(Context context, int[] images){
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + (position + 1);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context)
                .load(images[position])
                .fitCenter()
                .into(photoView);

        // The pager expects instantiateItem to add the view itself; returning it without adding it
        // would leave the page blank.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
