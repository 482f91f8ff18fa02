/*
 * TextView that applies a typeface loaded from the app's assets, with the bold style, in each of
 * its constructors.
 */
package valmevik.com.streoapp.custom_widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView set in the app's typeface (assets fonts/segoeuisl.ttf) in bold.
 */
public class MyBoldTextView extends TextView {

    public MyBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public MyBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyBoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A new Typeface is read from assets for every view; if the asset is missing,
        // createFromAsset throws and the view cannot be built.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/segoeuisl.ttf");
        // With Typeface.BOLD, Android makes the text bold itself when the font file has no bold
        // face.
        setTypeface(typeface, Typeface.BOLD);
    }
}
