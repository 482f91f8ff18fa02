/*
 * Shows a list of package names as rows that carry each app's label and icon, both read from the
 * PackageManager. ArrayAdapter builds or reuses each row, and then getView replaces the text with
 * the app label, puts the app icon on its left and adds 12 dp of padding between them.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ChooserArrayAdapter extends ArrayAdapter<String> {

    PackageManager mPm;
    int mTextViewResourceId;
    List<String> mPackages;

    public ChooserArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        mPm = context.getPackageManager();
        mTextViewResourceId = textViewResourceId;
        // This is the same list given to super, so index positions line up with the rows
        // ArrayAdapter creates.
        mPackages = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String packageName = mPackages.get(position);
        ApplicationInfo applicationInfo;

        // super fills the row with the raw package name first. If the package is not found, the
        // exception is caught and the row keeps that text without an icon.
        View view = super.getView(position, convertView, parent);
        try {
            applicationInfo = mPm.getApplicationInfo(packageName, 0);
            CharSequence applicationLabel = mPm.getApplicationLabel(applicationInfo);
            Drawable applicationIcon = mPm.getApplicationIcon(packageName);

            TextView textView = (TextView) view.findViewById(mTextViewResourceId);

            textView.setText(applicationLabel);
            textView.setCompoundDrawablesWithIntrinsicBounds(applicationIcon, null, null, null);

            // Converts 12 dp to pixels for this display. At a density of 2.0 it gives 24 px, and
            // the cast truncates any fraction.
            textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }
}
