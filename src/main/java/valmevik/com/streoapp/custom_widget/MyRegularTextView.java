/*
 * TextView that applies a typeface loaded from the app's assets, in the normal style, in every
 * constructor.
 */
package valmevik.com.streoapp.custom_widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView set in the app's regular typeface (assets fonts/segoeuisl.ttf).
 */
public class MyRegularTextView extends TextView {

    public MyRegularTextView(Context context) {
        super(context);
        init(context);
    }

    public MyRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Every instance reads the font file again. If the asset is missing, createFromAsset
        // throws and the view cannot be inflated.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/segoeuisl.ttf"));
    }
}
