/*
 * Draws a round, draggable button over an activity's window and passes taps to a ClickListener.
 * show builds a full-screen ButtonContainer holding a DraggableButton and adds it to the decor
 * view, and hide detaches that container. The button's position lives in the outer posX/posY and
 * the shared layoutParams, which moveTo rewrites as margins. These fields outlive a show call, so
 * a later show rescales the old position to the new screen size. DraggableButton moves the button
 * by raw touch deltas, and on release or a downward fling MoveAnimator glides it toward an edge on
 * the main looper.
 */
package com.instabug.library.floatingbutton;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.instabug.library.IBGFloatingButtonEdge;
import com.instabug.library.R;

public class FloatingButton implements View.OnClickListener {
    private ButtonContainer container;
    private ClickListener clickListener;
    /**
     * Current button position in pixels, written by moveTo and by the rescale in show, and read by
     * snapToEdge and MoveAnimator.
     */
    int posX, posY = 0;
    private int screenWidth, screenHeight = 0;
    /**
     * DraggableButton.setLayoutParams stores every params object set on the button here. It stays
     * non-null after the first show, so later shows take the rescale branch.
     */
    private FrameLayout.LayoutParams layoutParams;
    private int buttonSize;
    private ButtonConfig config;

    public FloatingButton(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setConfig(ButtonConfig config) {
        this.config = config;
    }

    public void show(Activity activity) {
        this.container = new ButtonContainer(activity);

        if (this.config == null)
            this.config = new ButtonConfig();

        float scale = activity.getResources().getDisplayMetrics().density;

        // Saved before the new metrics are read so the rescale branch can map the previous
        // position proportionally.
        int oldDisplayWidth = screenWidth;
        int oldDisplayHeight = screenHeight;

        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;

        // 56 dp converted to pixels, e.g. density 2.0 gives 112 px.
        buttonSize = (int) (56 * scale);

        final DraggableButton button = new DraggableButton(activity);

        ShapeDrawable shapedrawable = new ShapeDrawable(new OvalShape());
        shapedrawable.getPaint().setColor(this.config.backgroundColor);

        ShapeDrawable shapedrawableBorder = new ShapeDrawable(new OvalShape());
        shapedrawableBorder.getPaint().setColor(0xFFFFFFFF);

        // A white oval sits under the colored oval, which is inset 2 px on each side, leaving a 2
        // px white ring.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapedrawableBorder, shapedrawable});
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 2, 2, 2, 2);

        button.setBackgroundDrawable(layerDrawable);

        Drawable icon = activity.getResources().getDrawable(R.drawable.instabug_ic_ibg_logo_dark);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(this.config.iconColor, PorterDuff.Mode.SRC_IN);
        icon.setColorFilter(filter);

        button.setImageDrawable(icon);

        button.setScaleType(ImageView.ScaleType.CENTER);

        if(layoutParams == null) {
            if (this.config.edge == IBGFloatingButtonEdge.Left) {
                layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.LEFT | Gravity.TOP);
                button.setLayoutParams(layoutParams);
                // Starts 10 px past the left edge, at config.initialY from the top.
                button.moveTo(-10, this.config.initialY);
            } else {
                layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.RIGHT | Gravity.TOP);
                button.setLayoutParams(layoutParams);
                button.moveTo(screenWidth + 10, this.config.initialY);
            }
        } else {
            // Rescale the previous position to the new screen size
            float newPosX = ((float) (posX * screenWidth) / oldDisplayWidth);
            float newPosY = ((float) (posY * screenHeight) / oldDisplayHeight);

            posX = Math.round(newPosX);
            posY = Math.round(newPosY);

            layoutParams.leftMargin = posX;
            layoutParams.rightMargin = screenWidth - posX;
            layoutParams.topMargin = posY;
            layoutParams.bottomMargin = screenHeight - posY;

            button.setLayoutParams(layoutParams);
            // Glides from the rescaled spot to the edge chosen by snapToEdge.
            button.snapToEdge();
        }

        button.setOnClickListener(this);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The decor view is cast to FrameLayout, and the container fills it, so margins count from
        // the window's top-left corner.
        this.container.addView(button);

        ((FrameLayout) (activity.getWindow().getDecorView())).addView(
                this.container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );
    }

    /**
     * Does nothing further when called before show or after the container is already detached.
     */
    public void hide() {
        if (this.container != null)
            this.container.setOnClickListener(null);
        if (this.container != null && this.container.getParent() != null && this.container.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)this.container.getParent();
            group.removeView(container);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null)
            clickListener.onButtonClicked();
    }

    /**
     * Defaults used when show finds no config: a blue icon on white, on the right edge, 250 px
     * from the top.
     */
    public static class ButtonConfig {
        public int iconColor = Color.BLUE;
        public int backgroundColor = Color.WHITE;
        public IBGFloatingButtonEdge edge = IBGFloatingButtonEdge.Right;
        public int initialY = 250;
    }

    public interface ClickListener {
        void onButtonClicked();
    }


    public static class ButtonContainer extends FrameLayout {

        public ButtonContainer(Context context) {
            super(context);
        }

    }

    /**
     * Inner, not static, so it reads and writes the outer posX, posY, layoutParams and screen size
     * directly.
     */
    public class DraggableButton extends ImageButton {
        private float lastRawX, lastRawY;

        private GestureDetector gestureDetector;

        private MoveAnimator animator;
        private boolean dragEnabled = true;
        private boolean dragging = false;
        private long downTime;

        public DraggableButton(Context context) {
            super(context);
            this.gestureDetector = new GestureDetector(context, new FlingListener());
            this.animator = new MoveAnimator();
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            // Requires FrameLayout.LayoutParams, and any other type throws ClassCastException.
            // Each call, including the ones from moveTo, keeps the outer layoutParams pointing at
            // the button's params.
            layoutParams = (FrameLayout.LayoutParams) params;
            super.setLayoutParams(params);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            // A downward fling, reported through FlingListener, snaps the button and skips the
            // drag bookkeeping, so lastRawX/lastRawY are not updated for that event.
            if (dragEnabled && this.gestureDetector.onTouchEvent(event)) {
                snapToEdge();
            } else {
                float newRawX = event.getRawX();
                float newRawY = event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        animator.stopAnimation();
                        dragging = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        long currentTime = System.currentTimeMillis();
                        // A press released within 200 ms of ACTION_DOWN counts as a click, while
                        // longer presses only drag and then snap.
                        if (currentTime - downTime < 200)
                            performClick();

                        dragging = false;

                        snapToEdge();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (dragging) {
                            // Raw screen coordinates are used because the button moves under the
                            // finger, and coordinates local to the view would shift with it.
                            float deltaX = newRawX - lastRawX;
                            float deltaY = newRawY - lastRawY;
                            moveBy(deltaX, deltaY);
                        }
                        break;

                    default:
                        break;
                }

                lastRawX = newRawX;
                lastRawY = newRawY;
            }

            return true;
        }

        /**
         * The new x depends on which half of the screen posX is in, while y is kept unless the
         * button is within buttonSize of the bottom. Example: with screenHeight 1920 and
         * buttonSize 112, posY 1850 is above 1808, so y becomes 1696.
         */
        private void snapToEdge() {
            float newX, newY;
            if (config.edge == IBGFloatingButtonEdge.Left) {
                newX = posX >= screenWidth / 2.0f ? screenWidth - buttonSize + 10 : -10;
                newY = posY > screenHeight - buttonSize ? screenHeight - (buttonSize * 2) : posY;
            } else {
                newX = posX >= screenWidth / 2.0f ? screenWidth + 10 : buttonSize - 10;
                newY = posY > screenHeight - buttonSize ? screenHeight - (buttonSize * 2) : posY;
            }
            animator.animateTo(newX, newY);
        }

        /**
         * Reposts itself on the main looper until progress reaches 1. Each step covers a fraction
         * of the remaining gap from the current position, so the motion slows near the end. At
         * progress 1 the whole remaining gap is covered.
         */
        private class MoveAnimator implements Runnable {

            private Handler handler = new Handler(Looper.getMainLooper());
            private float destinationX, destinationY, durationMS = 400;
            private long startTime;

            private void animateTo(float newX, float newY) {
                this.destinationX = newX;
                this.destinationY = newY;
                startTime = System.currentTimeMillis();
                handler.post(this);
            }

            @Override
            public void run() {
                // Stops the loop once the button is detached, for example after hide.
                if (getParent() != null) {
                    float progress = Math.min(1, (System.currentTimeMillis() - startTime) / durationMS);
                    float deltaX = (destinationX - posX) * progress;
                    float deltaY = (destinationY - posY) * progress;
                    moveTo((int) (posX + deltaX), (int) (posY + deltaY));
                    if (progress < 1)
                        handler.post(this);
                }
            }

            /**
             * Removes pending posts so a new touch halts the glide at its current spot.
             */
            private void stopAnimation() {
                handler.removeCallbacks(this);
            }
        }

        /**
         * Right and bottom margins are the complements of the position within the screen, and the
         * gravity set in show decides which margins apply.
         */
        void moveTo(int newX, int newY) {
            posX = newX;
            posY = newY;
            layoutParams.leftMargin = 0 + posX;
            layoutParams.rightMargin = screenWidth - posX;
            layoutParams.topMargin = 0 + posY;
            layoutParams.bottomMargin = screenHeight - posY;
            setLayoutParams(layoutParams);
        }

        void moveBy(float deltaX, float deltaY) {
            // Moves are ignored when the new y would be 50 px or less, which keeps the button
            // below the top strip.
            if (posY + deltaY > 50)
                moveTo((int) (posX + deltaX), (int) (posY + deltaY));

            // Snap back when released near the right edge around the vertical middle
            if (dragEnabled && !dragging) {
                if (Math.abs(layoutParams.rightMargin) < 50 && Math.abs(layoutParams.topMargin - getContext().getResources().getDisplayMetrics().heightPixels / 2) < 250)
                    snapToEdge();
            }
        }
    }

    /**
     * Static, with no access to the button; its true result is the only case in which onTouchEvent
     * snaps instead of tracking a drag.
     */
    static class FlingListener extends GestureDetector.SimpleOnGestureListener {

        // Detects a mostly vertical downward fling
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Math.abs(e2.getX() - e1.getX()) < 90 && e2.getY() - e1.getY() > 90) {
                return true;
            }
            return false;
        }
    }
}
