/*
 * Stand-in for PhotoView, which no registry here serves: an ImageView of that name whose pinch and
 * double-tap zoom come from the served io.getstream PhotoViewAttacher. Only the members that the
 * app calls are here.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import io.getstream.photoview.PhotoViewAttacher;

public class PhotoView extends ImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
        attacher = new PhotoViewAttacher(this);
        // The attacher draws through the image matrix and keeps the requested scale type itself.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        attacher.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        attacher.update();
    }
}
