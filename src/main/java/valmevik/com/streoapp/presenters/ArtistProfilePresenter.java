/*
 * Fetches an artist's profile and events for a view and turns the reply into an
 * ArtistDeepLinkDataModel. When the view reports a network, the request runs on the IO scheduler,
 * the reply is mapped there by converting the coming and past event lists into display models, and
 * the result reaches a SimpleApiSingleObserver on the main thread whose callbacks call the view
 * only while its activity is running. Without a network the view gets a not-connected error at
 * once. The view and logger are held from construction and shared by every call.
 */
package valmevik.com.streoapp.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ArtistDeepLinkDataModel;
import valmevik.com.streoapp.models.ComingEventsModel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.PastEventDJModel;
import valmevik.com.streoapp.models.PastEventsModels;
import valmevik.com.streoapp.models.UpcomingEventDJModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.request.ArtistProfileRequestModel;
import valmevik.com.streoapp.network.models.response.ArtistProfileResponseModel;
import valmevik.com.streoapp.network.models.response.ClubModel;
import valmevik.com.streoapp.network.models.response.DjModel;
import valmevik.com.streoapp.network.models.response.ListEventModel;
import valmevik.com.streoapp.network.services.GetArtistProfileService;
import valmevik.com.streoapp.views.GetArtistProfileView;

public class ArtistProfilePresenter {

    /**
     * Canonical class name, used as the log tag by dLog.
     */
    private final String TAG = ArtistProfilePresenter.class.getCanonicalName();
    /**
     * Supplies network state and activity liveness, and receives the mapped result or the error.
     */
    private GetArtistProfileView v;
    private AppLogger logger;

    public ArtistProfilePresenter(GetArtistProfileView v, AppLogger logger) {
        this.v = v;
        this.logger = logger;
    }

    /**
     * Starts the request and returns at once; the outcome reaches the view later through the
     * observer's callbacks, so the exiting log line is written before any reply arrives.
     */
    public void getArtistProfile(ArtistProfileRequestModel artistProfileRequestModel) {
        dLog("entering getArtistProfile");
        if (v.isNetworkAvailable()) {
            // The first callback receives the mapped model; the second receives an ErrorModel,
            // which is logged at ERROR with an empty tag before the view is told.
            SimpleApiSingleObserver<ArtistDeepLinkDataModel> artistDeepLinkDataModelSimpleApiSingleObserver =
                    new SimpleApiSingleObserver<ArtistDeepLinkDataModel>(false,
                            artistDeepLinkDataModel -> {
                                // Both callbacks skip the view when it is null or its activity is
                                // no longer running, so a reply that arrives after the screen has
                                // gone is dropped.
                                if (v != null && v.isActivityRunning()) {
                                    v.onArtistProfileFetched(artistDeepLinkDataModel);
                                }
                            },
                            errorModel -> {
                                logger.log(LogLevel.ERROR, "", errorModel.toString());
                                if (v != null && v.isActivityRunning()) {
                                    v.onArtistProfileError(errorModel);
                                }
                            },
                            v, logger, new int[]{0});

            // subscribeOn puts the network call and the map step on the IO scheduler, and the
            // later observeOn moves only the observer's callbacks to the main thread, so the view
            // is touched only there.
            new RetrofitHelper<GetArtistProfileService>(false).
                    getService(GetArtistProfileService.class)
                    .getArtistProfile(artistProfileRequestModel)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<ArtistProfileResponseModel, ArtistDeepLinkDataModel>() {
                        @Override
                        public ArtistDeepLinkDataModel apply(ArtistProfileResponseModel artistProfileResponse) {
                            // A null reply returns this fresh model untouched, with neither status
                            // nor message set by this code.
                            ArtistDeepLinkDataModel artistDeepLinkDataModel = new ArtistDeepLinkDataModel();
                            if (artistProfileResponse == null) {
                                return artistDeepLinkDataModel;
                            }
                            // Status is compared as a string; a null status would throw here
                            // inside map, and the exception reaches the error callback instead of
                            // the success one.
                            if (artistProfileResponse.getStatus().equals("success")) {
                                // Each present part sets status true on its own, so a success
                                // reply with a profile but no events, or events but no profile,
                                // still counts as found; a success reply with none of the three
                                // leaves status at the model's default.
                                if (artistProfileResponse.getArtistProfileModels() != null) {
                                    artistDeepLinkDataModel.setStatus(true);
                                    artistDeepLinkDataModel.setArtistProfileModels(artistProfileResponse.getArtistProfileModels());
                                }
                                // Empty lists are skipped like null ones, so the event-list
                                // setters are only called with at least one event.
                                if (artistProfileResponse.getComingEvents() != null && artistProfileResponse.getComingEvents().size() > 0) {
                                    artistDeepLinkDataModel.setStatus(true);
                                    artistDeepLinkDataModel.setCommingEventList(convertArtistUpComingEventList(artistProfileResponse.getComingEvents()));
                                }
                                if (artistProfileResponse.getPastEvents() != null && artistProfileResponse.getPastEvents().size() > 0) {
                                    artistDeepLinkDataModel.setStatus(true);
                                    artistDeepLinkDataModel.setPastEventList(convertArtistPastEventList(artistProfileResponse.getPastEvents()));
                                }
                                return artistDeepLinkDataModel;
                            } else {
                                // Any status other than success still goes to the success
                                // callback, as a model with status false and the server's message,
                                // not as an error.
                                artistDeepLinkDataModel.setStatus(false);
                                artistDeepLinkDataModel.setMessage(artistProfileResponse.getMessage());
                                return artistDeepLinkDataModel;
                            }

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(artistDeepLinkDataModelSimpleApiSingleObserver);
        } else {
            if (v != null && v.isActivityRunning()) {
                // Only the not-connected code is set; no request is made and nothing is logged at
                // ERROR on this path.
                v.onArtistProfileError(ErrorModel.Builder.anErrorModel().withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET).build());
            }
        }
        dLog("exiting getArtistProfile");

    }

    /**
     * Maps each ListEventModel to a ComingEventsModel, copying the event fields, the club when
     * present, the DJs and the audio links. For example, an event with two DJs becomes one
     * ComingEventsModel holding two UpcomingEventDJModel entries and is kept in the result.
     */
    private List<ComingEventsModel> convertArtistUpComingEventList(List<ListEventModel> listEventModelList) {
        ArrayList<ComingEventsModel> comingEventsModels = new ArrayList<>();


        for (ListEventModel listEventModel : listEventModelList) {
            ComingEventsModel comingEventsModel = new ComingEventsModel();
            comingEventsModel.setUpcomingeventid(listEventModel.getId());
            comingEventsModel.setUpcomingeventname(listEventModel.getName());
            comingEventsModel.setUpcomingeventimage(listEventModel.getEventImage());
            comingEventsModel.setUpcomingeventtype(listEventModel.getEventType());
            comingEventsModel.setUpcomingeventstartdate(listEventModel.getStartDate());
            comingEventsModel.setUpcomingeventislive(listEventModel.getIsLive());
            comingEventsModel.setUpcomingeventtotalfollowers(listEventModel.getTotalFollowers());
            comingEventsModel.setUpcomingeventtotallikes(listEventModel.getTotalLikes());
            comingEventsModel.setUpcomingeventtotalshare(listEventModel.getTotalShared());
            comingEventsModel.setUpcomingeventisfollowed(listEventModel.getIsFollowed());
            comingEventsModel.setUpcomingeventisshared(listEventModel.getIsShared());
            comingEventsModel.setUpcomingeventisliked(listEventModel.getIsLiked());

            // setClubData records whether the club fields below were filled, since they are copied
            // only when a club is present.
            ClubModel clubModel = listEventModel.getClub();

            if (clubModel != null) {
                comingEventsModel.setClubData(true);
                comingEventsModel.setUpcomingeventclubid(clubModel.getClubId());
                comingEventsModel.setUpcomingeventclubname(clubModel.getClubName());
                comingEventsModel.setUpcomingeventclubphoto(clubModel.getClubPhoto());
                comingEventsModel.setUpcomingeventclubaddress(clubModel.getClubAdress());
                // The total-follower field is filled from getTotalFollowers, as in the
                // past-event mapper.
                comingEventsModel.setUpcomingeventclubtotalfollower(clubModel.getTotalFollowers());
                comingEventsModel.setUpcomingeventclubisfollowed(clubModel.getIsFollowedClub());
            } else {
                comingEventsModel.setClubData(false);
            }

            // Unlike the past-event mapper, an empty DJ list is treated like null here, so the DJ
            // setter is not called for it and the model keeps its own default list.
            List<DjModel> dJsArraylist = listEventModel.getdJs();

            if (dJsArraylist != null && dJsArraylist.size() > 0) {
                ArrayList<UpcomingEventDJModel> upcomingEventDJModels = new ArrayList<>();
                for (DjModel djModel : dJsArraylist) {
                    UpcomingEventDJModel upcomingEventDJModel = new UpcomingEventDJModel();
                    upcomingEventDJModel.setUpcomingeventdjid(djModel.getDjId());
                    upcomingEventDJModel.setUpcomingeventdjname(djModel.getDjName());
                    upcomingEventDJModel.setUpcomingeventdjnickname(djModel.getNickname());
                    upcomingEventDJModel.setUpcomingeventdjaddress(djModel.getDjAdress());
                    upcomingEventDJModel.setUpcomingeventdjemail(djModel.getDjEmail());
                    upcomingEventDJModel.setUpcomingeventdjphoto(djModel.getDjPhoto());
                    upcomingEventDJModel.setUpcomingeventdjisfollowed(djModel.getIsFollowedDJ());
                    upcomingEventDJModel.setUpcomingeventdjtotalfollowers(djModel.getTotalFollowers());
                    upcomingEventDJModels.add(upcomingEventDJModel);
                }
                comingEventsModel.setUpcomingEventDJModelArrayList(upcomingEventDJModels);
            }

            List<String> audiosList = listEventModel.getAudios();

            // The cast relies on the list being an ArrayList, which is the type Gson builds for a
            // List field.
            if (audiosList != null && audiosList.size() > 0) {
                comingEventsModel.setAl_upcoming_audio_link((ArrayList<String>) audiosList);
            }
            // An event enters the result only when the DJ list read back is non-empty, so the
            // result can be shorter than the input; for an event whose DJs were never set, this
            // test sees ComingEventsModel's default list.
            if (!comingEventsModel.getUpcomingEventDJModelArrayList().isEmpty()) {
                comingEventsModels.add(comingEventsModel);
            }
        }
        return comingEventsModels;
    }

    /**
     * Same mapping as for coming events, plus the total-played count, with two differences: an
     * empty DJ or audio list is still set on the model, and the audio list is passed on without a
     * cast.
     */
    private List<PastEventsModels> convertArtistPastEventList(List<ListEventModel> listEventModelList) {
        ArrayList<PastEventsModels> pastEventsModels = new ArrayList<>();

        for (ListEventModel listEventModel : listEventModelList) {
            PastEventsModels pastEventsModel = new PastEventsModels();

            pastEventsModel.setPasteventid(listEventModel.getId());
            pastEventsModel.setPasteventname(listEventModel.getName());
            pastEventsModel.setPasteventimage(listEventModel.getEventImage());
            pastEventsModel.setPasteventtype(listEventModel.getEventType());
            pastEventsModel.setPasteventstartdate(listEventModel.getStartDate());
            pastEventsModel.setPasteventislive(listEventModel.getIsLive());
            pastEventsModel.setPasteventtotalfollowers(listEventModel.getTotalFollowers());
            pastEventsModel.setPasteventtotallikes(listEventModel.getTotalLikes());
            pastEventsModel.setPasteventtotalshare(listEventModel.getTotalShared());
            pastEventsModel.setPasteventisfollowed(listEventModel.getIsFollowed());
            pastEventsModel.setPasteventisshared(listEventModel.getIsShared());
            pastEventsModel.setPasteventisliked(listEventModel.getIsLiked());
            pastEventsModel.setPasteventtotal_played(listEventModel.getTotalPlayed());


            ClubModel clubModel = listEventModel.getClub();

            if (clubModel != null) {
                pastEventsModel.setPastclubData(true);
                pastEventsModel.setPasteventclubid(clubModel.getClubId());
                pastEventsModel.setPasteventclubname(clubModel.getClubName());
                pastEventsModel.setPasteventclubphoto(clubModel.getClubPhoto());
                pastEventsModel.setPasteventclubaddress(clubModel.getClubAdress());
                pastEventsModel.setPasteventclubtotalfollowers(clubModel.getTotalFollowers());
                pastEventsModel.setPasteventclubisfollowed(clubModel.getIsFollowedClub());
            } else {
                pastEventsModel.setPastclubData(false);
            }

            List<DjModel> dJsArraylist = listEventModel.getdJs();
            if (dJsArraylist != null) {
                ArrayList<PastEventDJModel> pastEventDJModels = new ArrayList<>();
                for (DjModel djModel : dJsArraylist) {
                    PastEventDJModel pastEventDJModel = new PastEventDJModel();
                    pastEventDJModel.setPasteventdjid(djModel.getDjId());
                    pastEventDJModel.setPasteventdjname(djModel.getDjName());
                    pastEventDJModel.setPasteventdjnickname(djModel.getNickname());
                    pastEventDJModel.setPasteventdjaddress(djModel.getDjAdress());
                    pastEventDJModel.setPasteventdjemail(djModel.getDjEmail());
                    pastEventDJModel.setPasteventdjphoto(djModel.getDjPhoto());
                    pastEventDJModel.setPasteventdjisfollowed(djModel.getIsFollowedDJ());
                    pastEventDJModel.setPasteventdjtotalfollowers(djModel.getTotalFollowers());
                    pastEventDJModels.add(pastEventDJModel);
                }
                pastEventsModel.setPastEventDJModelArrayList(pastEventDJModels);
            }
            List<String> audiosList = listEventModel.getAudios();
            if (audiosList != null) {
                pastEventsModel.setAl_past_audio_link(listEventModel.getAudios());
            }
            // An empty DJ list was set above, so this test drops such events, and past events
            // without DJs are left out just as coming ones are.
            if (!pastEventsModel.getPastEventDJModelArrayList().isEmpty()) {
                pastEventsModels.add(pastEventsModel);
            }

        }
        return pastEventsModels;

    }

    /**
     * Writes a debug line under this class's tag through the shared logger.
     */
    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }
}
