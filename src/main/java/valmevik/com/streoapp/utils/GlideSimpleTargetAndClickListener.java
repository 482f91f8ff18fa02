/*
 * Glide target that doubles as a click listener and keeps the loaded bitmap so that a click can
 * act on it. onResourceReady stores the bitmap and forwards it to onBitmapLoaded, and onLoadFailed
 * marks an error. onClick chooses showBitmapLoadError, showStillLoading or post from that state.
 */
package valmevik.com.streoapp.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class GlideSimpleTargetAndClickListener extends SimpleTarget<Bitmap> implements View.OnClickListener {

    private Bitmap bitmap;
    private boolean error = false;

    public GlideSimpleTargetAndClickListener() {
        super();
    }


    @Override
    public void onClick(View v) {
        // After a load failure clicks report the error again via showBitmapLoadError.
        if (!error) {
            if (bitmap == null) {
                showStillLoading();
            } else {
                post(bitmap);
            }
        } else {
            showBitmapLoadError();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Nothing here clears this flag, and onClick checks it before the bitmap, so after a
        // failure clicks keep reporting the error.
        error = true;
        showBitmapLoadError();
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.bitmap = bitmap;
        onBitmapLoaded(this.bitmap);
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void post(Bitmap bitmap);

    public abstract void showStillLoading();

    public abstract void showBitmapLoadError();

}
