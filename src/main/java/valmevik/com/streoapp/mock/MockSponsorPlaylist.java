/*
 * Builds fixed sample data for a sponsor playlist screen as one list holding both a sponsor info
 * header and a song entry. The common ISponsorSongsListType interface lets both model types share
 * the list. Each call returns a new list.
 */
package valmevik.com.streoapp.mock;

import java.util.ArrayList;

import valmevik.com.streoapp.adapter.ISponsorSongsListType;
import valmevik.com.streoapp.network.models.response.PlaylistAudioModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistInfoModel;
import valmevik.com.streoapp.utils.CalendarBuilder;

public class MockSponsorPlaylist {

    public static ArrayList<ISponsorSongsListType> mockPlaylist() {

        ArrayList<ISponsorSongsListType> sponsorSongsListTypes = new ArrayList<>();
        // Added first so the sponsor info precedes the song in the list; it carries the sponsor's
        // counts, social links and website.
        sponsorSongsListTypes.add(SponsorPlaylistInfoModel.Builder.aSponsorPlaylistInfoModel()
                .withListType(1)
                .withPlaylistName("Cool playlist 1")
                .withTotalSponsorPlaylistEvents(1087L)
                .withTotalSponsorPlaylistFollowers(1265L)
                .withSponsorFacebookUrl("facebook.com/Google")
                .withSponsorTwitterUrl("twitter.com/@google")
                .withSponsorWebsite("sponsor-site.example")
                .build());

        // The event time is built through CalendarBuilder and stored as epoch milliseconds from
        // getTimeInMillis, not as a Calendar.
        sponsorSongsListTypes.add(PlaylistAudioModel.Builder.aPlaylistAudioModel()
                .withEventName("Clement")
                .withVenueName("Todi Mill Social")
                .withVenueCity("Mumbai")
                .withEventTimeStampInMillis(new CalendarBuilder()
                        .setYear(2016)
                        .setMonth(7)
                        .setDayOfMonth(15)
                        .setHourOfDay(13)
                        .setMinutes(0)
                        .setSeconds(0)
                        .build().getTimeInMillis())
                .withNumberOfPlays(15000L)
                .withAudioPlaybackUrl("https://ia802508.us.archive.org/5/items/testmp3testfile/mpthreetest.mp3")
                .withDjName("DJ Abc")
                .withEventImageUrl("http://i.imgur.com/DvpvklR.png")
                .withCommaSeparatedGenres("Rock, Classic, EDM")
                .build());
        return sponsorSongsListTypes;
    }
}
