// Stand-in for android.viewbinding.ViewBinding (the viewbinding artifact, excluded from data binding 9.5.0).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
