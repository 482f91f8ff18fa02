/*
 * Fetches the details of a single event and converts server event data into the models the screens
 * use. getEvents uses the Retrofit/Rx path: it takes the first entry of the upcoming, live, feed
 * or past lists whose id matches the requested one. getEventsData instead sends the request
 * through ServiceHandlerWithID, which later calls back response or onError with the numeric event
 * id. response parses the raw JSON by event type and picks the matching entry with
 * findEventsModelsForGivenId. The static converters turn DJ lists and event lists into view
 * models. Every view callback first checks that the view exists and its activity is still running.
 */
package valmevik.com.streoapp.presenters;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.request.EventsListRequestModel;
import valmevik.com.streoapp.network.models.response.ClubModel;
import valmevik.com.streoapp.network.models.response.DjModel;
import valmevik.com.streoapp.network.models.response.ListEventModel;
import valmevik.com.streoapp.network.models.response.ListEventResponseModel;
import valmevik.com.streoapp.network.services.ZipService;
import valmevik.com.streoapp.views.EventsApiView;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

public class EventsApiPresenter implements ServiceResponseWithID {

    private final String TAG = EventsApiPresenter.class.getCanonicalName();

    private EventsApiView view;
    private AppLogger logger;

    public EventsApiPresenter(
            EventsApiView view,
            AppLogger logger
    ) {
        this.view = view;
        this.logger = logger;
    }

    /**
     * Debug-level shortcut that tags each message with this class's canonical name.
     */
    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }

    private void log(LogLevel logLevel, String message) {
        logger.log(logLevel, TAG, message);
    }

    /**
     * The map step runs on the io thread where the Retrofit response is emitted, before results
     * are moved to the main thread for the view.
     */
    public void getEvents(EventsListRequestModel eventsListRequestModel) {
        dLog("entering getEvents with eventsListRequestModel="
                + eventsListRequestModel);
        if(view.isNetworkAvailable()) {
            SimpleApiSingleObserver<ListEventModel> simpleApiSingleObserver
                    = new SimpleApiSingleObserver<>(
                    false,
                    event -> {
                        if(view != null && view.isActivityRunning()) {
                            view.onEventsFetched(event);
                        }
                    },
                    errorModel -> {
                        log(LogLevel.ERROR, errorModel.toString());
                        if(view != null && view.isActivityRunning()) {
                            view.onEventsFailedToFetch(errorModel);
                        }
                    },
                    view,
                    logger,
                    new int[]{ 0 }
            );
            new RetrofitHelper<ZipService>(true)
                    .getService(ZipService.class)
                    .eventsListApi(eventsListRequestModel)
                    .subscribeOn(Schedulers.io())
                    .map(listEventResponseModel -> {
                        ListEventModel matchingListEventModel = null;

                        if (listEventResponseModel != null) {

                            // The id is compared as a String with equals, so "42" and "042" do not
                            // match here, unlike the integer comparison in
                            // findEventsModelsForGivenId.
                            String eventId = eventsListRequestModel.getEvent_id();
                            // Only index 0 of each list is compared, and the lists are tried in
                            // the order upcoming, live, feed, past. For example, with event_id
                            // "42", an upcoming list headed by "7" and a live list headed by "42",
                            // the live entry is picked and the later lists are not checked.
                            if(listEventResponseModel.getUpComingEventList() != null
                                    && listEventResponseModel.getUpComingEventList().size() > 0
                                    && listEventResponseModel
                                    .getUpComingEventList()
                                    .get(0)
                                    .getId()
                                    .equals(eventId)
                                    ) {
                                matchingListEventModel = listEventResponseModel.getUpComingEventList().get(0);
                            } else if(listEventResponseModel.getLiveEventList() != null
                                    && listEventResponseModel.getLiveEventList().size() > 0
                                    && listEventResponseModel
                                    .getLiveEventList()
                                    .get(0)
                                    .getId()
                                    .equals(eventId)
                                    ) {
                                matchingListEventModel = listEventResponseModel.getLiveEventList().get(0);
                            } else if(listEventResponseModel.getFeedEventlist() != null
                                    && listEventResponseModel.getFeedEventlist().size() > 0
                                    && listEventResponseModel
                                    .getFeedEventlist()
                                    .get(0)
                                    .getId()
                                    .equals(eventId)
                                    ) {
                                matchingListEventModel = listEventResponseModel.getFeedEventlist().get(0);
                            } else if(listEventResponseModel.getPastEventList() != null
                                    && listEventResponseModel.getPastEventList().size() > 0
                                    && listEventResponseModel
                                    .getPastEventList()
                                    .get(0)
                                    .getId()
                                    .equals(eventId)
                                    ) {
                                matchingListEventModel = listEventResponseModel.getPastEventList().get(0);
                            }
                            // The chosen event's raw DjModel list is converted with
                            // getEventDjList, so the view receives EventDJModel entries instead of
                            // network models.
                            matchingListEventModel.setDjList
                                    (getEventDjList(matchingListEventModel.getdJs()));
                        }

                        return matchingListEventModel;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(simpleApiSingleObserver);
        } else {
            if(view != null && view.isActivityRunning()) {
            }
        }
        dLog("exiting getEvents");
    }

    /**
     * Copies each DjModel field by field into a new EventDJModel, keeping the input order; two
     * DjModels give a list of two. A null or empty input returns null rather than an empty list,
     * so callers must handle null.
     */
    public static ArrayList<EventDJModel> getEventDjList(List<DjModel> djModels) {
        ArrayList<EventDJModel> eventDJModels = new ArrayList<>();
        if(djModels == null || djModels.size() == 0) {
            return null;
        }
        for(DjModel djModel : djModels) {
            EventDJModel eventDJModel = new EventDJModel();
            eventDJModel.djAdress = djModel.getDjAdress();
            eventDJModel.djId = djModel.getDjId();
            eventDJModel.djName = djModel.getDjName();
            eventDJModel.djNickName = djModel.getNickname();
            eventDJModel.djPhoto = djModel.getDjPhoto();
            eventDJModel.isFollowedDJ = djModel.getIsFollowedDJ();
            eventDJModel.totalFollowers = djModel.getTotalFollowers();
            eventDJModels.add(eventDJModel);
        }

        return eventDJModels;
    }

    /**
     * The event id is parsed as an int before anything is sent, so a non-numeric id throws
     * NumberFormatException here. The parsed id is given to ServiceHandlerWithID and comes back as
     * eventIdForRequest in response or onError. That is how those callbacks know which event to
     * look for. The request body is the request model serialised to JSON with Gson.
     */
    public void getEventsData(BaseActivity baseActivity, EventsListRequestModel eventsListRequestModel) {
        int eventIdForRequest =
                Integer.parseInt(eventsListRequestModel.getEvent_id());
        ServiceHandlerWithID ser = new ServiceHandlerWithID(baseActivity, this,
                eventIdForRequest, true, true);
        String data = new Gson().toJson(eventsListRequestModel);
        ser.execute(WebServiceUrls.LIST_EVENTS_API, data);
    }

    @Override
    public void response(String result, int eventIdForRequest) {
        JSONObject jsonObject;
        // A null result is ignored: no view callback runs at all.
        if (result != null) {
            Log.e("RESPONSE======", result);
            try {
                jsonObject = new JSONObject(result);
                // A missing "status" or "message" key throws JSONException, which is reported to
                // the view as a failure.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // optString yields an empty string when typeEvent is absent; getTagScreenName
                    // turns that into null, which falls through to the final failure branch.
                    String type_event = jsonObject.optString("typeEvent");
                    String tag_screen_name = getTagScreenName(type_event);
                    ListEventModel listEventModel = null;
                    // An upcoming event is not looked up in any array. The view gets a minimal
                    // model that holds only the event type and the requested id.
                    if(tag_screen_name != null && tag_screen_name.equals("Upcoming")){
                        listEventModel = new ListEventModel();
                        listEventModel.setEventType(tag_screen_name);
                        listEventModel.setId(String.valueOf(eventIdForRequest));

                        if(view != null && view.isActivityRunning()) {
                            view.onEventsFetched(listEventModel);
                        }
                    } else if(tag_screen_name != null && tag_screen_name.equals("Live") && jsonObject.has("liveEvents")){
                        JSONArray liveEventArray = null;
                        liveEventArray = jsonObject.getJSONArray("liveEvents");
                        listEventModel = findEventsModelsForGivenId(
                                liveEventArray, eventIdForRequest
                        );
                        // When the id is not found in the array, or the event has no DJs, the view
                        // is told the fetch failed.
                        if(view != null && view.isActivityRunning() && listEventModel != null) {
                            view.onEventsFetched(listEventModel);
                        } else if(view != null && view.isActivityRunning()) {
                            view.onListEventsFailedToFetch("");
                        }
                    } else if(tag_screen_name != null && tag_screen_name.equals("Feed") && jsonObject.has("feedEvents")){
                        // The same lookup as the live branch, run over the feedEvents array.
                        JSONArray liveEventArray = null;
                        liveEventArray = jsonObject.getJSONArray("feedEvents");
                        listEventModel = findEventsModelsForGivenId(
                                liveEventArray, eventIdForRequest
                        );
                        if(view != null && view.isActivityRunning() && listEventModel != null) {
                            view.onEventsFetched(listEventModel);
                        } else if(view != null && view.isActivityRunning()) {
                            view.onListEventsFailedToFetch("");
                        }
                    } else if(tag_screen_name != null && tag_screen_name.equals("Past") && jsonObject.has("pastEvents")){
                        // The same lookup as the live branch, run over the pastEvents array.
                        JSONArray liveEventArray = null;
                        liveEventArray = jsonObject.getJSONArray("pastEvents");
                        listEventModel = findEventsModelsForGivenId(
                                liveEventArray, eventIdForRequest
                        );
                        if(view != null && view.isActivityRunning() && listEventModel != null) {
                            view.onEventsFetched(listEventModel);
                        } else if(view != null && view.isActivityRunning()) {
                            view.onListEventsFailedToFetch("");
                        }
                    } else {
                        if(view != null && view.isActivityRunning()) {
                            view.onListEventsFailedToFetch("");
                        }
                    }
                } else {
                    if(view != null && view.isActivityRunning()) {
                        // For any status other than success, the server's own message text is
                        // passed to the view.
                        view.onListEventsFailedToFetch(jsonObject.getString("message"));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is reported with an empty message, the same as an unmatched
                // event, so the view cannot tell the two cases apart.
                if(view != null && view.isActivityRunning()) {
                    view.onListEventsFailedToFetch("");
                }
            }
        }
    }

    @Override
    public void onError(String result, int eventIdForRequest) {
        if(view != null && view.isActivityRunning()) {
            view.onListEventsFailedToFetch(result);
        }
    }

    /**
     * Normalises the server's event type so the first letter is upper case and the rest lower
     * case. For example, "LIVE" or "lIvE" becomes "Live", which response compares against exact
     * names. Null or empty input returns null.
     */
    private String getTagScreenName(String type_event) {
        String tag_name = null;
        if(TextUtils.isEmpty(type_event)) return tag_name;
        tag_name = type_event.substring(0,1).toUpperCase()+type_event.substring(1).toLowerCase();
        return tag_name;
    }

    /**
     * Scans the array in order and compares each entry's id as an integer, so "042" matches 42.
     * The first match that has at least one DJ is returned. Any exception, such as a required key
     * missing from a matching entry, ends the scan and makes the method return null.
     */
    private ListEventModel findEventsModelsForGivenId(JSONArray arrayForEvents, int eventId) {
        try {
            for (int j = 0; j < arrayForEvents.length(); j++) {
                JSONObject jsonObjEventDetails = arrayForEvents.getJSONObject(j);
                if (jsonObjEventDetails.getString("id") != null && !jsonObjEventDetails.getString("id").isEmpty() && Integer.parseInt(jsonObjEventDetails.getString("id")) == eventId) {
                    ListEventModel model = new ListEventModel();
                    model.setId(jsonObjEventDetails.getString("id"));
                    model.setName(jsonObjEventDetails.getString("name"));
                    model.setEventOwnerType(jsonObjEventDetails.getString("eventOwnerType"));
                    model.setTotalFollowers(jsonObjEventDetails.getString("totalFollowers"));
                    model.setIsFollowed(jsonObjEventDetails.getString("isFollowed"));
                    model.setEventType(jsonObjEventDetails.getString("event_type"));
                    model.setStartDate(jsonObjEventDetails.getString("start_date"));
                    model.setTimezone(jsonObjEventDetails.getString("timezone"));
                    model.setTotalLikes(jsonObjEventDetails.getString("totalLikes"));
                    model.setTotalShared(jsonObjEventDetails.getString("totalShared"));
                    model.setIsLiked(jsonObjEventDetails.getString("isLiked"));
                    model.setEventImage(jsonObjEventDetails.getString("eventImage"));

                    // event_status is the only optional field here; every other getString call
                    // requires its key to be present.
                    if (jsonObjEventDetails.has("event_status"))
                        model.setEventStatus(jsonObjEventDetails.getString("event_status"));

                    model.setIsLive(jsonObjEventDetails.getString("is_live"));
                    model.setTotalPlayed(jsonObjEventDetails.getString("totalPlayed"));
                    model.setClubJoined(jsonObjEventDetails.getString("club_joined"));

                    // The club value is read as a string and tokenised to see what kind of JSON it
                    // holds. A ClubModel is built only when it is a JSON object; otherwise the
                    // model's club is left unset.
                    Object jsonClub = new JSONTokener(jsonObjEventDetails.getString("club")).nextValue();
                    if (jsonClub instanceof JSONObject) {
                        JSONObject jsonObject = jsonObjEventDetails.getJSONObject("club");
                        ClubModel clubModel = new ClubModel();
                        clubModel.setClubName(jsonObject.getString("clubName"));
                        clubModel.setCityId(jsonObject.getString("city_id"));
                        clubModel.setClubId(jsonObject.getString("clubId"));
                        clubModel.setClubPhoto(jsonObject.getString("clubPhoto"));
                        clubModel.setClubAdress(jsonObject.getString("clubAdress"));
                        clubModel.setIsFollowedClub(jsonObject.getString("isFollowedClub"));
                        clubModel.setTotalFollowers(jsonObject.getString("totalFollowers"));
                        model.setClub(clubModel);
                    }

                    JSONArray audios = jsonObjEventDetails.getJSONArray("audios");
                    ArrayList<String> mLink = new ArrayList<String>();
                    for (int i = 0; i < audios.length(); i++) {
                        mLink.add(audios.getString(i));
                        Log.e("Live links", audios.getString(i));
                    }
                    // Only the last audio link is kept. For example, links ["a", "b", "c"] give
                    // ["c"]; with no links, audios is never set.
                    if(mLink.size() > 0) {
                        ArrayList<String> mLastLink = new ArrayList<String>();
                        mLastLink.add(mLink.get(mLink.size()-1));
                        model.setAudios(mLastLink);
                    }

                    JSONArray jsonArray = jsonObjEventDetails.getJSONArray("DJs");
                    ArrayList<EventDJModel> eventDJModels = new ArrayList<EventDJModel>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject djJson = jsonArray.getJSONObject(i);
                        EventDJModel eventDJModel = new EventDJModel();
                        eventDJModel.djAdress = djJson.getString("djAdress");
                        eventDJModel.djId = djJson.getString("djId");
                        eventDJModel.djName = djJson.getString("djName");
                        eventDJModel.djNickName = djJson.getString("nickname");
                        eventDJModel.djPhoto = djJson.getString("djPhoto");
                        eventDJModel.isFollowedDJ = djJson.getString("isFollowedDJ");
                        eventDJModel.totalFollowers = djJson.getString("totalFollowers");
                        eventDJModels.add(eventDJModel);
                    }
                    // The DJ list is set only when at least one DJ was parsed.
                    if (eventDJModels.size() > 0){
                        model.setDjList(eventDJModels);
                    }
                    // events without DJs are skipped
                    if (model.getDjList().isEmpty()){
                        // Moving on instead of returning lets a later entry with the same id, if
                        // it has DJs, still be returned.
                        continue;
                    }
                    return model;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one EventsModels per input event, copying fields across, flattening the club into
     * separate fields and converting DJs. A null input returns null. The output can be shorter
     * than the input because events with no DJs are left out; the list is only pre-sized to the
     * input length.
     */
    public static ArrayList<EventsModels> convertEventModelList(List<ListEventModel> eventModelList) {
        if(eventModelList == null) {
            return null;
        }
        ArrayList<EventsModels> eventsModels = new ArrayList<>(eventModelList.size());
        for(ListEventModel listEventModel : eventModelList) {
            EventsModels eventsModel = new EventsModels();
            eventsModel.id = listEventModel.getId();
            eventsModel.name = listEventModel.getName();
            eventsModel.eventOwnerType = listEventModel.getEventOwnerType();
            eventsModel.totalFollowers = listEventModel.getTotalFollowers();
            eventsModel.isFollowed = listEventModel.getIsFollowed();
            eventsModel.event_type = listEventModel.getEventType();
            eventsModel.start_date = listEventModel.getStartDate();
            // The source model has no end date here, so end_date is always set to an empty string.
            eventsModel.end_date = "";
            eventsModel.totalLikes = listEventModel.getTotalLikes();
            eventsModel.totalShare = listEventModel.getTotalShared();
            eventsModel.isLiked = listEventModel.getIsLiked();
            eventsModel.eventImage = listEventModel.getEventImage();
            eventsModel.event_status = listEventModel.getEventStatus();
            eventsModel.is_live = listEventModel.getIsLive();
            eventsModel.total_played = listEventModel.getTotalPlayed();
            eventsModel.club_joined = listEventModel.getClubJoined();
            ClubModel clubModel = listEventModel.getClub();
            // clubData tells consumers whether the club fields below were filled in; when it is
            // false, those fields are left at their defaults.
            if(clubModel != null) {
                eventsModel.clubData = true;
                eventsModel.clubId = clubModel.getClubId();
                eventsModel.clubName = clubModel.getClubName();
                eventsModel.clubPhoto = clubModel.getClubPhoto();
                eventsModel.clubAdress = clubModel.getClubAdress();
                eventsModel.isFollowedClub = clubModel.getIsFollowedClub();
                eventsModel.clubtotalFollowers = clubModel.getTotalFollowers();
            } else {
                eventsModel.clubData = false;
            }
            List<String> mLink = listEventModel.getAudios();
            // As in findEventsModelsForGivenId, only the last link is kept. A null or empty list
            // is passed through as it is.
            if(mLink != null && mLink.size() > 0) {
                ArrayList<String> mLastLink = new ArrayList<String>();
                mLastLink.add(mLink.get(mLink.size()-1));
                eventsModel.mLink = mLastLink;
            } else {
                eventsModel.mLink = (ArrayList<String>) mLink;
            }
            List<DjModel> djModels = listEventModel.getdJs();
            // A null getdJs() is treated as an empty list.
            for(DjModel djModel : djModels != null ? djModels : new ArrayList<DjModel>()) {
                // DJs are added to the eventDJModels list already held by the new EventsModels, in
                // input order.
                EventDJModel eventDJModel = new EventDJModel();
                eventDJModel.djAdress = djModel.getDjAdress();
                eventDJModel.djId = djModel.getDjId();
                eventDJModel.djName = djModel.getDjName();
                eventDJModel.djNickName = djModel.getNickname();
                eventDJModel.djPhoto = djModel.getDjPhoto();
                eventDJModel.isFollowedDJ = djModel.getIsFollowedDJ();
                eventDJModel.totalFollowers = djModel.getTotalFollowers();
                eventsModel.eventDJModels.add(eventDJModel);
            }
            // An event with no DJs is skipped, so it never reaches the returned list.
            if(eventsModel.eventDJModels.isEmpty()) {
                continue;
            }

            eventsModels.add(eventsModel);
        }

        return eventsModels;
    }
}
