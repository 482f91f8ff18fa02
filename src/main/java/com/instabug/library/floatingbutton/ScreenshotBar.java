/*
 * Shows a full-width capture bar at the bottom of an activity and hands the stored CaptureData to
 * a listener when its button is tapped. getInstance hands out one shared instance. show stores the
 * screenshot, then inflates and attaches the bar, replacing any visible one, and a tap hides the
 * bar before calling the listener. visible tracks whether the bar is attached.
 */
package com.instabug.library.floatingbutton;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.instabug.library.IBGColorTheme;
import com.instabug.library.Instabug;
import com.instabug.library.R;
import com.instabug.library.model.CaptureData;

public class ScreenshotBar {
    private boolean visible = false;

    private View view;

    private CaptureData screenshot;

    private OnCaptureListener listener;

    private static ScreenshotBar instance;

    private ScreenshotBar(OnCaptureListener listener) {
        this.listener = listener;
    }

    /**
     * The listener from the first call is kept, and listeners passed on later calls are ignored.
     */
    public static ScreenshotBar getInstance(OnCaptureListener listener) {
        if(instance == null)
            instance = new ScreenshotBar(listener);

        return instance;
    }

    private void inflateBar(Activity activity) {
        // Removes the previous bar first so this instance never leaves two bars attached.
        if (visible)
            hide();

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.instabug_floating_bar_take_screenshot, null);

        ImageButton button = (ImageButton) view.findViewById(R.id.captureImageButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onCapture(screenshot);
            }
        });

        // The icon variant follows the library's color theme.
        if (Instabug.getColorTheme().equals(IBGColorTheme.IBGColorThemeDark))
            button.setImageResource(R.drawable.instabug_ic_capture_screenshot_dark);
        else
            button.setImageResource(R.drawable.instabug_ic_capture_screenshot_light);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Gravity.BOTTOM with MATCH_PARENT width pins the bar across the bottom of the content
        // area.
        activity.getWindow().addContentView(view, params);
        visible = true;
    }

    public void hide() {
        // visible stays true when the view has no parent, since it is cleared only after a
        // removal.
        if (!visible || view == null)
            return;

        if (this.view != null && this.view.getParent() != null && this.view.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)this.view.getParent();
            group.removeView(this.view);
            visible = false;
        }
    }

    public void show(Activity activity, CaptureData screenshot) {
        this.setScreenshot(screenshot);
        this.inflateBar(activity);
    }

    /**
     * Returns this for chaining. A tap passes whatever screenshot is stored when it happens, so a
     * call after show changes what onCapture receives.
     */
    public ScreenshotBar setScreenshot(CaptureData screenshot) {
        this.screenshot = screenshot;
        return this;
    }

    public interface OnCaptureListener {
        void onCapture(CaptureData screenshot);
    }
}
