/*
 * Shows a debug screen bound to a fixed screen name and version pair, and on each start asks the
 * combined events-and-banner presenter for the event list using the stored security key and user
 * id. The presenter reports back through the two view callbacks, which only write debug log lines,
 * so nothing on screen changes with the result. The presenter is built in onCreate, which runs
 * before onStart, where it is first used.
 */
package valmevik.com.streoapp.debug;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.databinding.ActivityDebugBinding;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.models.request.EventsListRequestModel;
import valmevik.com.streoapp.presenters.EventsAndBannerPlaylistCombinedPresenter;
import valmevik.com.streoapp.utils.SingletonProvider;
import valmevik.com.streoapp.views.EventsAndBannerPlaylistCombinedView;

/**
 * An activity for displaying debug info
 */

public class DebugActivity extends BaseActivity implements EventsAndBannerPlaylistCombinedView {

    private final String TAG = DebugActivity.class.getCanonicalName();

    private ActivityDebugBinding binding;
    private EventsAndBannerPlaylistCombinedPresenter presenter;

    /**
     * Holder read by the data-binding layout; its three public strings are set once by the
     * constructor.
     */
    public static class Data {

        public String screenName;
        public String versionName;

        public String versionCode;

        public Data(String screenName, String versionName, String versionCode) {
            this.screenName = screenName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflates the layout and returns the generated binding, which must exist before setData
        // is called on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug);
        presenter = new EventsAndBannerPlaylistCombinedPresenter(this,getLogger());
        // String.valueOf turns the int version code into the String the Data field expects.
        binding.setData(new Data("Debug Screen - prod", "3.13.9", String.valueOf(30130009)));

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so each return to the screen sends a new request with the key and
        // user id read from preferences at that moment.
        presenter.getEventsAndBannerPlaylists(
                EventsListRequestModel.Builder.anEventsListRequestModel()
                .withAction("get_events_list")
                .withKey(SingletonProvider.getValmevikPrefences(this.getApplicationContext()).getSecurity_Key())
                        .withUserId(SingletonProvider.getValmevikPrefences(this.getApplicationContext()).getUserIid())
                .build());

    }

    @Override
    public void onCombinedDataAvailable(EventsAndBannerPlaylistCombinedPresenter.CombinedDataHolder dataHolder) {

        // Only logs the holder; the result is not shown anywhere on screen.
        dLog("entering onCombinedDataAvailable with dataHolder=" +dataHolder);

        dLog("exiting onCombinedDataAvailable");

    }

    @Override
    public void onCombinedError(ErrorModel errorModel) {

        dLog("entering onCombinedError with errorModel=" +errorModel);

        dLog("exiting onCombinedError");

    }

    /**
     * Logs at DEBUG level through the logger from BaseActivity, tagged with this class's canonical
     * name.
     */
    private void dLog(String msg) {
        this.getLogger().log(LogLevel.DEBUG, TAG, msg);
    }


}
