// Stand-in for FancyCoverFlow (at.technikum.mti, not served): a Gallery. The library draws reflections
// only when reflectionEnabled is set, which the app never does, so ratio and gap are only kept.
// Only the members the app calls.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Shows items as a plain Gallery; the library's FancyCoverFlow also rotates, scales and fades the
 * unselected items.
 */
public class FancyCoverFlow extends Gallery {
    private float reflectionRatio = 0.4f;
    private int reflectionGap = 20;

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReflectionRatio(float reflectionRatio) {
        this.reflectionRatio = reflectionRatio;
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
