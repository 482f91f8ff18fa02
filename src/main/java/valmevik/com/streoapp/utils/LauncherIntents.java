package valmevik.com.streoapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import valmevik.com.streoapp.apps.ArtistsProfileActivity;
import valmevik.com.streoapp.apps.FollowVenueActivity;
import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.apps.LogInActivity;
import valmevik.com.streoapp.apps.SignUpActivity;
import valmevik.com.streoapp.apps.SponsorInfoActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.apps.WebViewActivity;
import valmevik.com.streoapp.models.EventDJModel;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.network.models.response.ClubModel;
import valmevik.com.streoapp.network.models.response.ListEventModel;
import valmevik.com.streoapp.network.models.response.PlaylistAudioModel;
import valmevik.com.streoapp.network.models.response.RadioArtistModel;

/**
 * Builds the Intents for the app's screens, so each screen's extra keys and value formats are set
 * in one place. Most values are written as Strings, and receivers must read them with the same
 * keys and types.
 */
public final class LauncherIntents {
    /**
     * Returns the intent of {@link SponsorInfoActivity}
     *
     * @param activity current activity
     * @return the intent of {@link SponsorInfoActivity}
     */
    public static synchronized Intent getSponsorInfoActivityIntent(Activity activity, long mPlaylistId, Playlist.PlayListType playListType) {
        // The playlist type goes in as an enum extra, so the receiver must read it back as a
        // Serializable.
        Intent intent = new Intent(activity, SponsorInfoActivity.class);
        intent.putExtra("EXTRA_PLAYLIST_ID", mPlaylistId);
        intent.putExtra("EXTRA_PLAYLIST_TYPE", playListType);
        return intent;
    }

    /**
     * Returns the intent of {@link SponsorInfoActivity}
     * @param activity current activity
     * @param extras Bundle that contains extras to pass
     * @return the intent of {@link SponsorInfoActivity}
     */
    public static synchronized Intent getSponsorInfoActivityIntent(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SponsorInfoActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Returns the intent of {@link valmevik.com.streoapp.apps.TimeLineActivity}
     *
     * @param activity current activity
     * @return the intent of {@link valmevik.com.streoapp.apps.TimeLineActivity}
     */
    public static synchronized Intent getTimeLineActivityIntent(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, TimeLineActivity.class);
        // A null bundle is allowed here: the screen then opens with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Returns the intent of {@link FollowVenueActivity}
     *
     * @param activity current activity
     * @return the intent of {@link FollowVenueActivity}
     */
    public static synchronized Intent getFollowVenueActivityIntent(Activity activity) {
        Intent intent = new Intent(activity, FollowVenueActivity.class);
        // Always false from this entry point.
        intent.putExtra("call_seeall", false);
        return intent;
    }

    /**
     * Returns the intent of {@link GetStartedActivity}
     *
     * @param activity current activity
     * @return the intent of {@link GetStartedActivity}
     */
    public static synchronized Intent getStartedActivityIntent(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, GetStartedActivity.class);
        if (extras != null){
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Returns the intent of {@link LogInActivity}
     *
     * @param activity current activity
     * @return the intent of {@link LogInActivity}
     */
    public static synchronized Intent getLoginActivityIntent(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, LogInActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Returns the intent of {@link SignUpActivity}
     *
     * @param activity current activity
     * @return the intent of {@link SignUpActivity}
     */
    public static synchronized Intent getSignUpActivityIntent(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * @param context the <code>Context</code> to get <code>Intent</code> with <code>FLAG_ACTIVITY_CLEAR_TOP</code>
     * @return Intent of {@link valmevik.com.streoapp.apps.TimeLineActivity} with <code>Intent.FLAG_ACTIVITY_CLEAR_TOP</code> flags added
     */
    public static Intent getTimeLineIntentAsClearTopIntent(Context context) {
        Intent intent = new Intent(context, TimeLineActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so the timeline becomes its
        // only activity and Back leaves the app. setFlags replaces any flags already set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Returns the intent of {@link WebViewActivity}
     *
     * @param activity current activity
     * @return the intent of {@link WebViewActivity}
     */
    public static synchronized Intent getWebViewActivityIntent(Activity activity, String stringUrl) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("EXTRA_STRING_URL", stringUrl);
        return intent;
    }

    /**
     * Opens the player for one audio item. Values are joined with "" first, so a null field
     * arrives as the text "null", not as a missing extra.
     */
    public static synchronized Intent getPlayerActivityIntent(Activity activity, PlaylistAudioModel messageModel, Uri sponsorBannerUri) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("DJ", "1");
        intent.putExtra("fromsearch", "0");
        intent.putExtra("isbottomplayer", "0");
        // Both the cover and the DJ image use the event URLs of this model.
        intent.putExtra("IMAGE", "" + messageModel.getEventThumbnailUrl());
        intent.putExtra("EXTRA_PLAY_SCREEN_SPONSOR_BANNER_URI", sponsorBannerUri);
        intent.putExtra("ENAME", "" + messageModel.getEventName());
        intent.putExtra("EVENTID", "" + messageModel.getEventId());
        intent.putExtra("EVENTLIVE", "" + messageModel.getLive());
        intent.putExtra("EVENTLIKED", "" + messageModel.getIsLiked());
        intent.putExtra("IMAGEDJ", "" + messageModel.getEventImageUrl());
        intent.putExtra("DJid", "" + messageModel.getDjId());
        intent.putExtra("DJName", "" + messageModel.getDjName());
        intent.putExtra("DJNickname", "" + messageModel.getDjNickname());

        // The DJ address and the club address both take the venue city.
        intent.putExtra("DJAddress", "" + messageModel.getVenueCity());
        intent.putExtra("DJFollowed", "" + messageModel.getIsFollowedDJ());

        // A one-entry DJ list is built from this model's DJ fields, so the player gets the same
        // "djarray" shape as for events with a DJ list.
        ArrayList<EventDJModel> listDj = new ArrayList<>();
        EventDJModel dj = new EventDJModel();
        dj.djNickName = messageModel.getDjNickname();
        dj.djName = messageModel.getDjName();
        listDj.add(dj);

        Bundle b = new Bundle();
        b.putSerializable("djarray", listDj);
        intent.putExtras(b);
        // The player takes a list of URLs. Here it always has exactly one entry.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(messageModel.getAudioPlaybackUrl());
        intent.putStringArrayListExtra("arraylisturl", urls);

        // "1" only when a club id is present. ClubId itself is still written, as "null" when
        // absent.
        intent.putExtra("CLUBDATA", (messageModel.getClubId() == null) ? "0" : "1");

        intent.putExtra("ClubId", "" + messageModel.getClubId());
        intent.putExtra("ClubName", "" + messageModel.getVenueName());

        intent.putExtra("CLUBAddress", "" + messageModel.getVenueCity());
        intent.putExtra("CLUBFollowed", "" + messageModel.isFollowedClub());

        return intent;
    }

    /**
     * Returns the intent of {@link PlayerActivity}
     *
     * @param activity      current activity
     * @param g4gAudioModel model that contains audio information needed by {@link PlayerActivity}
     * @return the intent of {@link PlayerActivity}
     */
    public static synchronized Intent getPlayerActivityIntent(Activity activity, RadioArtistModel g4gAudioModel) {
        // Opens the player for an artist item, which carries no event, DJ or club data.
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("DJ", "1");
        intent.putExtra("fromsearch", "0");
        intent.putExtra("isbottomplayer", "0");
        intent.putExtra("IMAGE", "" + g4gAudioModel.getEventImageUrl());
        // The live flag is the fixed value "S" for this kind of item, not a value from the model.
        intent.putExtra("EVENTLIVE", "S");
        intent.putExtra("IMAGEDJ", "" + g4gAudioModel.getEventImageUrl());
        intent.putExtra("EXTRA_PLAYLIST_TYPE", g4gAudioModel.getPlayListType());
        intent.putExtra("EXTRA_G4G_ARTIST_ID", g4gAudioModel.getArtistId());
        intent.putExtra("EXTRA_G4G_ARTIST_NAME", g4gAudioModel.getArtistName());
        intent.putExtra("EXTRA_G4G_ARTIST_IS_VOTED", g4gAudioModel.getIsVoted());
        intent.putExtra("EXTRA_G4G_PLAYLIST_NAME", g4gAudioModel.getPlaylistName());
        intent.putExtra("EXTRA_G4G_VOTING_ACTIVE", g4gAudioModel.getIsVotingActive());

        // Left empty on purpose: this item has no DJ, but the player still gets the "djarray" key.
        ArrayList<EventDJModel> listDj = new ArrayList<>();

        Bundle b = new Bundle();
        b.putSerializable("djarray", listDj);
        intent.putExtras(b);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(g4gAudioModel.getAudioPlaybackUrl());
        intent.putStringArrayListExtra("arraylisturl", urls);
        // No club data is ever sent for this kind of item.
        intent.putExtra("CLUBDATA", "0");
        return intent;
    }


    /**
     * Returns the intent of {@link PlayerActivity}
     *
     * @param activity current activity
     * @return the intent of {@link PlayerActivity}
     */
    public static synchronized Intent getPlayerActivityIntent(Activity activity, ListEventModel event_data) {
        // Opens the player for an event. The DJ and club fields are added only when the event has
        // them.
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("DJ", "1");
        intent.putExtra("fromsearch", "0");
        intent.putExtra("isbottomplayer", "0");
        intent.putExtra("IMAGE", "" + event_data.getEventImage());
        intent.putExtra("ENAME", "" + event_data.getName());
        intent.putExtra("TUNED", "" + event_data.getTotalFollowers());
        intent.putExtra("LIKES", "" + event_data.getTotalLikes());
        intent.putExtra("SHARE", "" + event_data.getTotalShared());
        intent.putExtra("EVENTID", "" + event_data.getId());
        intent.putExtra("EVENTFOLLOWED", "" + event_data.getIsFollowed());
        intent.putExtra("EVENTTYPE", "" + event_data.getEventType());
        // The only status written without the "" join, so it keeps the getter's own type.
        intent.putExtra("EVENTLIVESTATUS", event_data.getEventStatus());
        intent.putExtra("EVENTLIVE", "" + event_data.getIsLive());
        intent.putExtra("EVENTLIKED", "" + event_data.getIsLiked());
        intent.putExtra("EVENTSTARTTIME", "" + event_data.getStartDate());
        intent.putStringArrayListExtra("arraylisturl", event_data.getAudios());
        // CLUBDATA is always written as "0" or "1". The separate "ClubDATA" key below is only
        // written when a club exists.
        if (event_data.getClub() != null) {
            intent.putExtra("CLUBDATA", "1");
        } else {
            intent.putExtra("CLUBDATA", "0");
        }


        // The first DJ in the list fills the single-DJ fields. The whole list is also sent under
        // DJ_ARRAY and djarray, and DJCount gives its size.
        if (event_data.getDjList() != null) {
            EventDJModel djmodel = event_data.getDjList().get(0);
            intent.putExtra("IMAGEDJ", "" + djmodel.djPhoto);
            intent.putExtra("DJ_ARRAY", event_data.getDjList());
            intent.putExtra("DJid", "" + djmodel.djId);

            intent.putExtra("DJName", "" + djmodel.djName);
            intent.putExtra("DJNickName", "" + djmodel.djNickName);
            intent.putExtra("DJCount", "" + (event_data.getDjList().size()));
            intent.putExtra("DJAddress", "" + djmodel.djAdress);
            intent.putExtra("DJFollowed", "" + djmodel.isFollowedDJ);
            intent.putExtra("DJFollowCount", "" + djmodel.totalFollowers);

            Bundle b = new Bundle();
            b.putSerializable("djarray", event_data.getDjList());
            intent.putExtras(b);
        }
        if (event_data.getClub() != null) {
            ClubModel clubmodel = event_data.getClub();
            intent.putExtra("ClubDATA", "true");
            intent.putExtra("ClubId", "" + clubmodel.getClubId());
            intent.putExtra("ClubName", "" + clubmodel.getClubName());
            intent.putExtra("IMAGECLUB", ""+clubmodel.getClubPhoto());
            intent.putExtra("CLUBAddress", "" + clubmodel.getClubAdress());
            intent.putExtra("CLUBFollowed", "" + clubmodel.getIsFollowedClub());
            intent.putExtra("ClubFollowCount", "" + clubmodel.getTotalFollowers());
        }

        return intent;
    }

    public static synchronized Intent getArtistProfileIntent(Activity activity, PlaylistAudioModel messageModel) {
        Intent intent = new Intent(activity, ArtistsProfileActivity.class);
        intent.putExtra("dj_id", "" + messageModel.getDjId());
        // The "1" marks a launch from the timeline. The venue profile intent below sets the same
        // flag.
        intent.putExtra("timeline", "1");
        // The image is left blank. The profile screen gets only the id, name, nickname and follow
        // state from this model.
        intent.putExtra("dj_image", "");
        intent.putExtra("dj_name", messageModel.getDjName());
        intent.putExtra("isfollowed", messageModel.getIsFollowedDJ());
        intent.putExtra("dj_nick", messageModel.getDjNickname());
        return intent;
    }

    public static synchronized Intent getArtistProfileIntent(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, ArtistsProfileActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Returns the intent of {@link VenueProfileActivity}
     *
     * @param activity      current activity
     * @param extrasBundle  intent extras used by {@link VenueProfileActivity}
     * @return the intent of {@link VenueProfileActivity}
     */
    public static synchronized Intent getVenueProfileIntent(Activity activity, Bundle extrasBundle) {
        Intent venueProfileIntent = new Intent(activity, VenueProfileActivity.class);
        venueProfileIntent.putExtras(extrasBundle);
        return venueProfileIntent;
    }

    /**
     * Add boolean extra to the supplied Intent indicating that the
     * app is being launched using a deep link
     *
     * @param intent Intent to add the extra Boolean for deep linking
     */
    public static void addDeepLaunchModeExtra(Intent intent) {

        // A null intent is ignored.
        if (intent == null) {
            return;
        }

        //extra to indicate Launch via deep link
        intent.putExtra("Launch_via_deeplink", true);

        //Back History handling
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Returns the intent of {@link VenueProfileActivity}
     *
     * @param activity current activity
     * @return the intent of {@link VenueProfileActivity}
     */
    public static synchronized Intent getVenueProfileActivityIntent(Activity activity, PlaylistAudioModel messageModel) {
        Intent intent = new Intent(activity, VenueProfileActivity.class);
        // The club id is joined with "", so a missing id arrives as the text "null".
        intent.putExtra("club_id", "" + messageModel.getClubId());
        intent.putExtra("timeline", "1");
        intent.putExtra("club_image", "");
        intent.putExtra("club_name", messageModel.getVenueName());
        intent.putExtra("isfollowed", messageModel.isFollowedClub());
        return intent;
    }
}
