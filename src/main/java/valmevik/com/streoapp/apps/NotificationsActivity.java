/*
 * Shows the user's event notifications. During setup it captures the current device time. If a
 * connection exists, it posts a get_notifications request carrying the stored user id, security
 * key and that time. The asynchronous reply arrives in response(), which parses the events array
 * into NotificationModel objects. These are either bound to a vertical RecyclerView along with the
 * server time, or the empty-state alert view is shown instead. Without a connection the alert view
 * appears at once, together with a snackbar.
 */
package valmevik.com.streoapp.apps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.NotificationsAdapter;
import valmevik.com.streoapp.models.NotificationModel;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class NotificationsActivity extends BaseActivity implements ServiceResponseWithID {
    private RecyclerView recyclerview_notifications;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Backing list for the adapter. It is cleared at the start of every reply, so only the latest
     * reply's events are kept.
     */
    ArrayList<NotificationModel> notificationModels = new ArrayList<>();
    private NotificationsAdapter notificationsadapter;
    private ValmevikPreferences prefs;
    private LinearLayout ll_alert;
    /**
     * Device time captured once in initview and sent to the server as device_time.
     */
    String Time = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y / 9;

        int h = Utilities.getStatusBarHeight(this);

    }

    private void initview() {
        prefs = ValmevikPreferences.getInstance(this);
        recyclerview_notifications = (RecyclerView) findViewById(R.id.recyclerview_notifications);

        ll_alert = (LinearLayout) findViewById(R.id.ll_alert);

        // Formatting with a fixed pattern and Locale.US keeps digits and separators independent of
        // the device locale, so the server always receives the shape yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
        Log.e("TIME",""+sdf.format(new Date()));
        Time = ""+sdf.format(new Date());

        // The request is only attempted with a connection; otherwise the alert view stands in for
        // the list and no retry is scheduled here.
        if (CheckInternetConection.isInternetConnection(getApplicationContext())) {
            serverCall();
        } else {
            Utilities.callSnackbar(this, getResources().getString(R.string.internet_check));
            ll_alert.setVisibility(View.VISIBLE);
        }
    }

    public void onClickBack(View v) {
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    private void serverCall() {
        try {
            JSONObject js = new JSONObject();
            js.put("user_id", prefs.getUserIid());
            js.put("key", prefs.getSecurity_Key());
            js.put("device_time",""+Time);
            js.put("action", "get_notifications");
            // Request id 1 comes back as what in response() and onError(). response() parses only
            // replies carrying that id.
            ServiceHandlerWithID serviceHandler = new ServiceHandlerWithID(NotificationsActivity.this, this, 1);
            serviceHandler.execute(WebServiceUrls.NOTIFICATION, js.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void response(String msg, int what) {
        Log.e("TAG","" + msg);
        // The list is emptied before the id is checked, so a reply with any id clears it.
        notificationModels.clear();
        if (what == 1) {
            try {

                JSONObject jobj = new JSONObject(msg);
                String status = jobj.getString("status");
                // A status of error, in any letter case, shows the server message and leaves the
                // views unchanged; every other status is treated as success. If the status key is
                // missing, getString throws and the catch below ends processing.
                if (status != null && status.equalsIgnoreCase("error")) {
                    Utilities.callSnackbar(NotificationsActivity.this, jobj.getString("message"));
                } else {
                    JSONArray jsonArray = jobj.getJSONArray("events");
                    // Every field read here is required. A missing key throws, which aborts the
                    // loop before any view is touched, although items already added stay in the
                    // list until the next reply clears it.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NotificationModel notificationModel = new NotificationModel();
                        notificationModel.eventId = jsonObject.getString("eventId");
                        notificationModel.eventName = jsonObject.getString("eventName");
                        notificationModel.eventOwnerType = jsonObject.getString("eventOwnerType");
                        notificationModel.eventImage = jsonObject.getString("eventImage");
                        notificationModel.start_date = jsonObject.getString("start_date");
                        notificationModel.end_date = jsonObject.getString("end_date");
                        notificationModel.timezone = jsonObject.getString("timezone");
                        notificationModel.description = jsonObject.getString("description");
                        notificationModel.createdBy = jsonObject.getString("createdBy");
                        notificationModels.add(notificationModel);
                    }
                    // serverTime is read only after all events are parsed and is handed to the
                    // adapter. A reply that has events but no serverTime therefore never displays
                    // them.
                    String serverTime = jobj.getString("serverTime");
                    if (notificationModels.size() > 0) {
                        ll_alert.setVisibility(View.GONE);
                        // Each successful reply builds a fresh layout manager and adapter instead
                        // of updating the existing adapter.
                        mLinearLayoutManager = new LinearLayoutManager(NotificationsActivity.this);
                        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mLinearLayoutManager.supportsPredictiveItemAnimations();
                        recyclerview_notifications.setLayoutManager(mLinearLayoutManager);
                        notificationsadapter = new NotificationsAdapter(notificationModels, serverTime, NotificationsActivity.this);
                        recyclerview_notifications.setAdapter(notificationsadapter);
                    } else {
                        ll_alert.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are not acted on: the list and alert view keep whatever state they had.
     */
    @Override
    public void onError(String error, int what) {

    }
}
