/*
 * Clips each draw of an ImageView to a circle centred in the padded content area, with a radius of
 * half the shorter side.
 */
package valmevik.com.streoapp.custom_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image clipped to the largest circle that fits its bounds, for round
 * avatars and logos.
 */
public class CircularImageView extends ImageView {

    /**
     * Reused across draws so onDraw allocates nothing. It is reset each time because the view's
     * size can change.
     */
    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Padding is taken off so the circle sits inside it. A 120x80 view with 10 px padding on
        // each side gives a 100x60 area and a 30 px radius centred at (60, 40).
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving and restoring confine the clip to this view's own drawing.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
