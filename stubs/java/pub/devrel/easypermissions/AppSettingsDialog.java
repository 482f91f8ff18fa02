// Stand-in for EasyPermissions (pub.devrel, not served for the support library): a small working
// replacement on support-v4's ContextCompat/ActivityCompat. Only the members the app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Asks the user to grant the permissions in the app's settings screen, which OK opens. */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;

    private AppSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle("Permissions Required")
                .setMessage("This app may not work correctly without the requested permissions. "
                        + "Open the app settings screen to modify app permissions.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)),
                        DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
