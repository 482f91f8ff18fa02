/*
 * Fetches a venue's profile with one request and reshapes the response into a
 * VenueProfileDataModel holding venue details, upcoming events and past events. getVenueProfile
 * creates the success and error callbacks and checks connectivity. It then runs the request on a
 * background thread, where the response status selects either a success model or a failure
 * message. Two private converters turn each raw event, with its club and its DJs, into screen
 * models. Both converters keep only events that end up with at least one DJ, and results and
 * errors reach the view only while its activity is running.
 */
package valmevik.com.streoapp.presenters;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.models.ComingEventsModel;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.models.PastEventDJModel;
import valmevik.com.streoapp.models.PastEventsModels;
import valmevik.com.streoapp.models.UpcomingEventDJModel;
import valmevik.com.streoapp.models.VenueProfileDataModel;
import valmevik.com.streoapp.network.RetrofitHelper;
import valmevik.com.streoapp.network.SimpleApiSingleObserver;
import valmevik.com.streoapp.network.models.request.VenueProfileRequestModel;
import valmevik.com.streoapp.network.models.response.ClubModel;
import valmevik.com.streoapp.network.models.response.DjModel;
import valmevik.com.streoapp.network.models.response.ListEventModel;
import valmevik.com.streoapp.network.services.GetVenueProfileService;
import valmevik.com.streoapp.views.GetVenueProfileView;

public class VenueProfilePresenter {

    private final String TAG = VenueProfilePresenter.class.getCanonicalName();

    /**
     * The view must be non-null when getVenueProfile is called, since isNetworkAvailable is called
     * on it before any null check.
     */
    private GetVenueProfileView view;
    private AppLogger logger;


    public VenueProfilePresenter(GetVenueProfileView view, AppLogger logger) {
        this.view = view;
        this.logger = logger;
    }

    public void getVenueProfile(VenueProfileRequestModel request) {

        dLog("entering getVenueProfile");

        // Both callbacks are created before the connectivity check but are used only when a
        // request is actually made.
        valmevik.com.streoapp.network.ObserverOnNextFunctionalInterface<VenueProfileDataModel> typeConsumer =
                venueProfileDataModel -> {
                    // This runs on the main thread after the request completes and skips delivery
                    // once the activity has stopped.
                    if(view != null && view.isActivityRunning()) {
                        view.onVenueProfileFetched(venueProfileDataModel);
                    }
                };

        valmevik.com.streoapp.network.ObserverOnErrorFunctionalInterface errorConsumer = errorModel -> {
            // The error is logged before the running-activity check, so it is recorded even if the
            // screen has closed.
            logger.log(LogLevel.ERROR, "", errorModel.toString());
            if(view != null && view.isActivityRunning()) {
                view.onVenueProfileError(errorModel);
            }
        };

        // When offline, the request is skipped and the view gets an
        // ERROR_NOT_CONNECTED_TO_INTERNET error.
        if (view.isNetworkAvailable()) {

            // The request model is sent as given. subscribeOn puts the call and the mapping on the
            // io scheduler, and observeOn moves delivery to the main thread.
            SimpleApiSingleObserver apiSingleObserver = new SimpleApiSingleObserver<VenueProfileDataModel>(false, typeConsumer, errorConsumer, view, logger, new int[]{0});
            new RetrofitHelper<GetVenueProfileService>(false).getService(GetVenueProfileService.class)
                    .getVenueProfile(request)
                    .subscribeOn(Schedulers.io())
                    .map(venueProfileResponseModel -> {
                        // A fresh model is returned even for a null response, so the observer
                        // always receives an object; in that case none of its fields are set here.
                        VenueProfileDataModel dataModel = new VenueProfileDataModel();

                        if (venueProfileResponseModel != null) {
                            // The comparison is exact and case-sensitive, so any other status
                            // string takes the failure branch with the server message. An
                            // exception thrown inside this mapper goes to the observer's error
                            // path.
                            if (venueProfileResponseModel.getStatus().equals("success")) {

                                if (venueProfileResponseModel.getVenueProfileModels() != null) {
                                    // Status becomes true only when the profile list is present. A
                                    // success response without that list leaves status at the
                                    // model's default, while events are still converted.
                                    dataModel.setStatus(true);
                                    dataModel.setVenueProfileModels(venueProfileResponseModel.getVenueProfileModels());
                                }


                                if (venueProfileResponseModel.getComingEvents() != null) {
                                    // Empty event lists are skipped, so the matching list on
                                    // dataModel is left unset rather than set to an empty list.
                                    if (venueProfileResponseModel.getComingEvents().size() > 0) {
                                        dataModel.setComingEventList(convertArtistUpComingEventList(venueProfileResponseModel.getComingEvents()));
                                    }
                                }

                                if (venueProfileResponseModel.getPastEvents() != null) {
                                    if (venueProfileResponseModel.getPastEvents().size() > 0) {
                                        dataModel.setPastEventList(convertArtistPastEventList(venueProfileResponseModel.getPastEvents()));
                                    }
                                }
                            } else {
                                dataModel.setStatus(false);
                                dataModel.setMessage(venueProfileResponseModel.getMessage());
                            }
                        }
                        return dataModel;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiSingleObserver);
        } else {
            if(view != null && view.isActivityRunning()) {
                view.onVenueProfileError(ErrorModel.Builder.anErrorModel()
                        .withErrorCode(ErrorModel.ERROR_NOT_CONNECTED_TO_INTERNET)
                        .build());
            }
        }
        dLog("exiting getVenueProfile");
    }

    /**
     * Builds one ComingEventsModel per raw event, copying event fields, club fields when a club
     * exists, DJs and audio links, and keeps input order. Example: three events where the second
     * has no DJs yield a two-item list holding the first and third.
     */
    private List<ComingEventsModel> convertArtistUpComingEventList(List<ListEventModel> listEventModels) {
        List<ComingEventsModel> comingEventsModelList = new ArrayList<>();

        for (ListEventModel listEventModel : listEventModels) {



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

            ClubModel clubModel = listEventModel.getClub();
            // clubData records whether the club fields below were filled and is set in both
            // branches.
            if (clubModel != null) {
                comingEventsModel.setClubData(true);
                comingEventsModel.setUpcomingeventclubid(clubModel.getClubId());
                comingEventsModel.setUpcomingeventclubname(clubModel.getClubName());
                comingEventsModel.setUpcomingeventclubphoto(clubModel.getClubPhoto());
                comingEventsModel.setUpcomingeventclubaddress(clubModel.getClubAdress());
                // The total-follower field is filled from the club's follower count.
                comingEventsModel.setUpcomingeventclubtotalfollower(clubModel.getTotalFollowers());
                comingEventsModel.setUpcomingeventclubisfollowed(clubModel.getIsFollowedClub());
            } else {
                comingEventsModel.setClubData(false);
            }

            List<DjModel> djsModelList = listEventModel.getdJs();
            if (djsModelList != null) {
                // The DJ list is assigned only when it has entries, so an event without DJs never
                // has one set here.
                if (djsModelList.size() > 0) {

                    ArrayList<UpcomingEventDJModel> upcomingEventDJModelList = new ArrayList<>();

                    for (DjModel djModel : djsModelList) {
                        UpcomingEventDJModel upcomingEventDJModel = new UpcomingEventDJModel();

                        upcomingEventDJModel.setUpcomingeventdjid(djModel.getDjId());
                        upcomingEventDJModel.setUpcomingeventdjname(djModel.getDjName());
                        upcomingEventDJModel.setUpcomingeventdjnickname(djModel.getNickname());
                        upcomingEventDJModel.setUpcomingeventdjaddress(djModel.getDjAdress());
                        upcomingEventDJModel.setUpcomingeventdjemail(djModel.getDjEmail());
                        upcomingEventDJModel.setUpcomingeventdjphoto(djModel.getDjPhoto());
                        upcomingEventDJModel.setUpcomingeventdjisfollowed(djModel.getIsFollowedDJ());
                        upcomingEventDJModel.setUpcomingeventdjtotalfollowers(djModel.getTotalFollowers());

                        upcomingEventDJModelList.add(upcomingEventDJModel);
                    }
                    comingEventsModel.setUpcomingEventDJModelArrayList(upcomingEventDJModelList);
                }
            }
            List<String> audioList = listEventModel.getAudios();
            if (audioList != null) {
                if (audioList.size() > 0) {
                    // The cast holds because getAudios returns an ArrayList, as the direct
                    // assignment in the past-event converter shows. Only non-empty lists are set.
                    comingEventsModel.setAl_upcoming_audio_link((ArrayList<String>) audioList);
                }
            }

            // Events without DJs are dropped. For those events the DJ setter above was never
            // called, so this check relies on ComingEventsModel's getter returning a non-null list
            // by default.
            if (!comingEventsModel.getUpcomingEventDJModelArrayList().isEmpty()) {
                comingEventsModelList.add(comingEventsModel);

            }
        }

        return comingEventsModelList;
    }

    /**
     * Mirrors the upcoming converter for past events and also copies the total played count. The
     * difference is that DJ and audio lists are assigned whenever they are non-null, even when
     * empty.
     */
    private List<PastEventsModels> convertArtistPastEventList(List<ListEventModel> pastListEventList) {
        List<PastEventsModels> pastEventsModelList = new ArrayList<>();

        for (ListEventModel listEventModel : pastListEventList) {

            PastEventsModels pastEventsModels = new PastEventsModels();
            pastEventsModels.setPasteventid(listEventModel.getId());
            pastEventsModels.setPasteventname(listEventModel.getName());
            pastEventsModels.setPasteventimage(listEventModel.getEventImage());
            pastEventsModels.setPasteventtype(listEventModel.getEventType());
            pastEventsModels.setPasteventstartdate(listEventModel.getStartDate());
            pastEventsModels.setPasteventislive(listEventModel.getIsLive());
            pastEventsModels.setPasteventtotalfollowers(listEventModel.getTotalFollowers());
            pastEventsModels.setPasteventtotallikes(listEventModel.getTotalLikes());
            pastEventsModels.setPasteventtotalshare(listEventModel.getTotalShared());
            pastEventsModels.setPasteventisfollowed(listEventModel.getIsFollowed());
            pastEventsModels.setPasteventisshared(listEventModel.getIsShared());
            pastEventsModels.setPasteventisliked(listEventModel.getIsLiked());
            pastEventsModels.setPasteventtotal_played(listEventModel.getTotalPlayed());

            ClubModel clubModel = listEventModel.getClub();
            if (clubModel != null) {
                pastEventsModels.setPastclubData(true);
                pastEventsModels.setPasteventclubid(clubModel.getClubId());
                pastEventsModels.setPasteventclubname(clubModel.getClubName());
                pastEventsModels.setPasteventclubphoto(clubModel.getClubPhoto());
                pastEventsModels.setPasteventclubaddress(clubModel.getClubAdress());
                pastEventsModels.setPasteventclubtotalfollowers(clubModel.getTotalFollowers());
                pastEventsModels.setPasteventclubisfollowed(clubModel.getIsFollowedClub());
            } else {
                pastEventsModels.setPastclubData(false);
            }

            // A non-null but empty DJ list still sets an empty list on the model, which the check
            // below then filters out.
            if (listEventModel.getdJs() != null) {
                ArrayList<PastEventDJModel> pastEventDJModelList = new ArrayList<>();
                for (DjModel djModel : listEventModel.getdJs()) {
                    PastEventDJModel pastEventDJModel = new PastEventDJModel();
                    pastEventDJModel.setPasteventdjid(djModel.getDjId());
                    pastEventDJModel.setPasteventdjname(djModel.getDjName());
                    pastEventDJModel.setPasteventdjnickname(djModel.getNickname());
                    pastEventDJModel.setPasteventdjaddress(djModel.getDjAdress());
                    pastEventDJModel.setPasteventdjemail(djModel.getDjEmail());
                    pastEventDJModel.setPasteventdjphoto(djModel.getDjPhoto());
                    pastEventDJModel.setPasteventdjisfollowed(djModel.getIsFollowedDJ());
                    pastEventDJModel.setPasteventdjtotalfollowers(djModel.getTotalFollowers());

                    pastEventDJModelList.add(pastEventDJModel);
                }
                pastEventsModels.setPastEventDJModelArrayList(pastEventDJModelList);
            }

            // Audio links are assigned whenever present, including an empty list.
            if (listEventModel.getAudios() != null) {
                ArrayList<String> audioList = listEventModel.getAudios();
                pastEventsModels.setAl_past_audio_link(audioList);
            }
            // Same rule as for upcoming events: only events with at least one DJ are kept. When
            // getdJs was null the setter never ran, so this depends on the model's default list.
            if (!pastEventsModels.getPastEventDJModelArrayList().isEmpty()) {
                pastEventsModelList.add(pastEventsModels);

            }

        }

        return pastEventsModelList;
    }

    /**
     * Debug messages are tagged with TAG so this presenter's output can be filtered together.
     */
    private void dLog(String logMessage) {
        logger.log(LogLevel.DEBUG, TAG, logMessage);
    }

}
