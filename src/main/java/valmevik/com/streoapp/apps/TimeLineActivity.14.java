package valmevik.com.streoapp.apps;
import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.facebook.GraphResponse;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.GenreAdapter;
import valmevik.com.streoapp.adapter.MultipleArtistAdapter;
import valmevik.com.streoapp.adapter.SelectCityAdapter;
import valmevik.com.streoapp.adapter.TimeLineAdapter;
import valmevik.com.streoapp.facebook.FacebookResponse;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.utils.Constants;
import valmevik.com.streoapp.utils.ShareHelper;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.views.GetBannerPlaylistView;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;

public class TimeLineActivity extends BaseActivity implements TimeLineAdapter.Callbackartistprofile, ServiceResponseWithID, SelectCityAdapter.CallbackSelectCity, GenreAdapter.CallBackSelectGenre, ViewPager.OnPageChangeListener, GestureDetector.OnGestureListener, FacebookResponse, Utilities.Calltopost, MultipleArtistAdapter.CallBackMultipleArtist, GetBannerPlaylistView, TimeLineAdapter.BannerPlaylistInterface,
        Utilities.ShareListener, EasyPermissions.PermissionCallbacks{

    private String shareClassInfo;
    private String sharePackageInfo;

    @Override
    public void onSendSmsClicked() {

        // SMS sharing asks only for read-storage access, while the intent share asks for
        // Constants.PERMISSIONS; the two codes keep the callbacks apart.
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), 104, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onIntentShareClicked(String packageName, String activityName) {

        // Stored in fields because the share target is only used later, once the permission
        // callback arrives.
        sharePackageInfo = packageName;
        shareClassInfo = activityName;
        EasyPermissions.requestPermissions(this, getString(R.string.read_storage_permission_rationale), 103, Constants.PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, TimeLineActivity.this);
    }

    @Override
    public void onPermissionsGranted(final int requestCode, final List<String> perms) {

        // Request codes must match the ones passed to requestPermissions: 103 is the app-chooser
        // share and 104 is the SMS share. Any other code falls through to the SMS path.
        if (requestCode == 103) {
            onClickDoneFooter(null);
            // requestCode 103 comes only from onIntentShareClicked, which sets sharePackageInfo
            // first, so it is non-null here. Facebook and Messenger targets go through
            // onclick_shareonfb, with isFacebookMessenger choosing between them; every other
            // target gets a plain share intent.
            if (sharePackageInfo.equals("com.facebook.katana")) {
                isFacebookMessenger = false;
                onclick_shareonfb(null);
            } else if (sharePackageInfo.equals("com.facebook.orca")) {
                isFacebookMessenger = true;
                onclick_shareonfb(null);
            } else {
                ShareHelper.getInstance(TimeLineActivity.this).shareIntent(sharePackageInfo, shareClassInfo, shareEventContent(finalPastEventsModels), eventBitmap);
            }
        } else {
            onClickDoneFooter(null);
            ShareHelper.getInstance(TimeLineActivity.this).sendSms(shareEventContent(finalPastEventsModels), eventBitmap);
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, final List<String> perms) {

        // After a "don't ask again" denial the system dialog will not show again, so the user is
        // sent to the app settings screen and no share happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(TimeLineActivity.this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        } else {
            // When the denial is not permanent, sharing still goes ahead but passes a null bitmap,
            // so only the text content is shared.
            if (requestCode == 103) {
                ShareHelper.getInstance(TimeLineActivity.this).shareIntent(sharePackageInfo, shareClassInfo, shareEventContent(finalPastEventsModels), null);
            } else {
                ShareHelper.getInstance(TimeLineActivity.this).sendSms(shareEventContent(finalPastEventsModels), null);
            }
        }
    }

    public void onclick_postonfb(View view) {

    }

    @Override
    public void getInvitableFriends(GraphResponse graphResponse) {

    }

    @Override
    public void getUserProfilePic(String userID) {

    }

    @Override
    public void getUserProfile(JSONObject user, GraphResponse response) {

    }

    @Override
    public void getUserFriendsProfile(JSONArray jsonArray_usingnum, GraphResponse graphResponse) {

    }

    @Override
    public void getUserFeeds(GraphResponse graphResponse) {

    }

    @Override
    public void getUserFeedsProfile(JSONObject jsonObject_usingnum, GraphResponse graphResponse) {

    }

    private Bitmap eventBitmap;

    /**
     * Event and bitmap read by the share callbacks; they must be set before a share is started.
     */
    private EventsModels finalPastEventsModels;
    private boolean isFacebookMessenger = false;

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private String getCurrentTopActivity() {

        return "";
    }

    /**
     * List adapter that shows each package name as that app's label with its icon on the left.
     */
    public class ChooserArrayAdapter extends ArrayAdapter<String> {

        PackageManager mPm;
        int mTextViewResourceId;
        List<String> mPackages;

        public ChooserArrayAdapter(final Context context, final int resource, final int textViewResourceId, final List<String> strings) {
            super(context, resource, textViewResourceId, strings);

            mPm = context.getPackageManager();
            mTextViewResourceId = textViewResourceId;
            mPackages = strings;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // mPackages is the same list given to super, so position indexes both.
            String packageName = mPackages.get(position);
            View view = super.getView(position, convertView, parent);
            try {
                // If a package is not installed, NameNotFoundException is caught and the row keeps
                // the default text from super.getView.
                ApplicationInfo ai = mPm.getApplicationInfo(packageName, 0);
                CharSequence applicationName = mPm.getApplicationLabel(ai);
                Drawable applicationIcon = mPm.getApplicationIcon(packageName);
                TextView textView = (TextView) view.findViewById(mTextViewResourceId);
                textView.setText(applicationName);
                textView.setCompoundDrawablesWithIntrinsicBounds(applicationIcon, null, null, null);
                // Converts 12dp to pixels for the current screen density, e.g. 24px at density
                // 2.0.
                textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return view;
        }
    }
}
