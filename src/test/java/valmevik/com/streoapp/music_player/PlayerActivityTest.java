/*
 * Exercises PlayerActivity reached from the TimeLine through the Playback helpers, with each test
 * logged in and the events' audio registered beforehand. It covers a past event's streaming
 * controls and play count, like and follow toggles against the server records, menu actions that
 * open other screens, the result handed back to the TimeLine, deep-link back navigation, failing
 * streams, an incoming call, a downward swipe and sharing. Server effects are read with the
 * inherited record and holds and polled with waitFor, since they arrive after the taps.
 */
package valmevik.com.streoapp.music_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.AddToPlaylistActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

@Config(qualifiers = "h2000dp")
public class PlayerActivityTest extends AppTest {

    @Before
    public void setUp() {
        Playback.loggedIn();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(View view) {
        // Compares drawables by the resource they were created from, which tells which heart icon
        // is shown.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static void tapMenu(PlayerActivity player, int childId) {
        // Opens the menu with a null view, then clicks the parent of the item's text view.
        player.onclick_showmenu(null);
        ((View) player.findViewById(childId).getParent()).performClick();
    }

    @Test
    public void aPastEventStreamsWithItsControlsAndCountsThePlay() {
        TimeLineActivity timeLine = Playback.timeLine();
        // Gårdshuset's past event is event 6 on the server, as the play count, likes and event_id
        // below show.
        Intent intent = Playback.playPastEvent(timeLine, "Gårdshuset");
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());

        Playback.Running running = Playback.open(intent);
        PlayerActivity player = running.player;
        MusicPlayerService service = running.service;
        Playback.playing(service);
        assertEquals("Winter Solstice Rave", text(player, R.id.textview_eventname));
        // DURATION 150000 ms is 150 s, that is 2 min 30 s, so the total reads 00:02:30.
        waitFor(() -> text(player, R.id.total_time_textview).equals("00:02:30"));
        waitFor(() -> !text(player, R.id.start_time_textview).equals("00:00:00"));
        // Playing counts one play on event 6's server record; the poll waits for 2401.
        waitFor(() -> record(server().data().events, 6).get("plays").getAsInt() == 2401);

        // The play button toggles: the first tap pauses, the second resumes.
        player.findViewById(R.id.imgview_play_button).performClick();
        assertFalse(service.getMediaPlayer().isPlaying());
        player.findViewById(R.id.imgview_play_button).performClick();
        assertTrue(service.getMediaPlayer().isPlaying());

        SeekBar seekBar = player.findViewById(R.id.seekBar);
        player.findViewById(R.id.forward_img).performClick();
        // After a forward the service must reach at least 60000 ms and the seek bar must follow; a
        // rewind must bring it back below.
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() >= 60000);
        waitFor(() -> seekBar.getProgress() >= 60000);
        player.findViewById(R.id.rewind_img).performClick();
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() < 60000);

        seekBar.setProgress(120000);
        // The drag's end is signalled by calling onStopTrackingTouch directly after setProgress;
        // the service must then sit at 120000 ms or later.
        player.onStopTrackingTouch(seekBar);
        waitFor(() -> service.getMediaPlayer().getCurrentPosition() >= 120000);

        player.findViewById(R.id.repeat_img).performClick();
        assertTrue(MusicPlayerConstants.IS_REPEAT);
        MediaPlayer first = service.getMediaPlayer();
        // From 120000 ms the 150000 ms track ends within 30 s; with repeat on, the test expects a
        // new MediaPlayer instance to be playing.
        waitFor(() -> service.getMediaPlayer() != first && service.getMediaPlayer().isPlaying());
    }

    @Test
    public void likeAndUnlikeFromTheHeartAndTheMenuAndAFailureReverts() {
        PlayerActivity player = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset").player;
        View heart = player.findViewById(R.id.like_unlike_imageview);
        // The seed user already likes event 6, so the heart starts red.
        assertEquals(R.mipmap.like_red, image(heart));

        heart.performClick();
        waitFor(() -> !holds("liked_events", 6));
        // Unliking drops the server's like count to 95.
        assertEquals(95, record(server().data().events, 6).get("likes").getAsInt());
        assertEquals(R.mipmap.favourite_inactive, image(heart));

        tapMenu(player, R.id.textview_like);
        waitFor(() -> holds("liked_events", 6));
        assertEquals(R.mipmap.like_red, image(heart));

        // With a wrong security key the heart flips at once on tap, then reverts to red, and the
        // server still holds the like.
        ValmevikPreferences.getInstance(player).setSecurity_Key("not-the-key");
        heart.performClick();
        assertEquals(R.mipmap.favourite_inactive, image(heart));
        waitFor(() -> image(heart) == R.mipmap.like_red);
        assertTrue(holds("liked_events", 6));
    }

    @Test
    public void followAndUnfollowTheDjAndTheClubFromTheMenu() {
        PlayerActivity player = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset").player;

        tapMenu(player, R.id.textview_followdj);
        // The menu label changes at once, before the server has the change.
        assertEquals("Follow Nordlys", text(player, R.id.textview_followdj));
        waitFor(() -> !holds("followed_artists", 1));
        tapMenu(player, R.id.textview_follow_club);
        assertEquals("Follow Gårdshuset", text(player, R.id.textview_follow_club));
        waitFor(() -> !holds("followed_venues", 1));

        tapMenu(player, R.id.textview_followdj);
        waitFor(() -> holds("followed_artists", 1));
        tapMenu(player, R.id.textview_follow_club);
        waitFor(() -> holds("followed_venues", 1));
        // The follow label must still end with the club name after following again.
        assertTrue(text(player, R.id.textview_follow_club).endsWith("Gårdshuset"));
    }

    @Test
    public void addToPlaylistOpensItsScreenWithTheEvent() {
        PlayerActivity player = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset").player;
        player.onclick_showmenu(null);
        player.findViewById(R.id.layout_addtoplaylist).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(AddToPlaylistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("event_id"));
    }

    @Test
    public void aLiveEventStreamsButIsNotAddedToAPlaylist() {
        TimeLineActivity timeLine = Playback.timeLine();
        // Without switching tabs the TimeLine shows its first list, where Gårdshuset's event is
        // live.
        Playback.row(timeLine, "Gårdshuset").findViewById(R.id.imgview_play_button).performClick();
        Playback.Running running = Playback.open(nextStarted(timeLine));
        Playback.playing(running.service);
        assertEquals("LIVE", text(running.player, R.id.is_event_live_textview));
        running.player.onclick_showmenu(null);
        running.player.findViewById(R.id.layout_addtoplaylist).performClick();
        // For a live event the add-to-playlist row starts nothing.
        assertNull(shadowOf(running.player).getNextStartedActivity());
    }

    @Test
    public void theClubNameOpensTheVenueAndThePlayerFinishes() {
        PlayerActivity player = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset").player;
        player.findViewById(R.id.club_name_textview).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(VenueProfileActivity.class.getName(), next.getComponent().getClassName());
        // Gårdshuset is club 1, passed as club_id while the player finishes.
        assertEquals("1", next.getStringExtra("club_id"));
        assertTrue(player.isFinishing());
    }

    @Test
    public void backHandsTheStateToTheTimeLineRow() {
        ActivityController<TimeLineActivity> timeLine = Playback.timeLineController();
        Intent intent = Playback.playPastEvent(timeLine.get(), "Gårdshuset");
        // The TimeLine is paused and stopped as if the player covered it, so the result can be
        // delivered before its restart.
        timeLine.pause().stop();
        Playback.Running running = Playback.open(intent);
        Playback.playing(running.service);
        running.player.findViewById(R.id.like_unlike_imageview).performClick();
        waitFor(() -> !holds("liked_events", 6));
        tapMenu(running.player, R.id.textview_followdj);
        waitFor(() -> !holds("followed_artists", 1));
        running.player.onClickDoneFooter(null);

        running.player.onBackPressed();
        assertTrue(running.player.isFinishing());
        // Result code 102 carries "0"/"1" strings: the event was unliked, the DJ unfollowed, the
        // club still followed.
        assertEquals(102, shadowOf(running.player).getResultCode());
        Intent result = shadowOf(running.player).getResultIntent();
        assertEquals("0", result.getStringExtra("EXTRA_STRING_EVENT_LIKED"));
        assertEquals("0", result.getStringExtra("EXTRA_STRING_DJ_FOLLOWED"));
        assertEquals("1", result.getStringExtra("EXTRA_STRING_CLUB_FOLLOWED"));

        // The result is handed to the TimeLine as the system would, and after the restart the
        // row's menu must show Like and Follow Nordlys.
        shadowOf(timeLine.get()).receiveResult(intent, 102, result);
        timeLine.restart().resume();
        Playback.row(timeLine.get(), "Gårdshuset").findViewById(R.id.show_menu_itemimageview).performClick();
        assertEquals("Like", text(timeLine.get(), R.id.textview_like));
        assertEquals("Follow Nordlys", text(timeLine.get(), R.id.textview_followdj));
    }

    @Test
    public void aDeepLinkedPlayerGoesBackToTheTimeLine() {
        Intent intent = Playback.playPastEvent(Playback.timeLine(), "Gårdshuset");
        // With Launch_via_deeplink set, back starts the TimeLine instead of only finishing.
        intent.putExtra("Launch_via_deeplink", true);
        Playback.Running running = Playback.open(intent);
        Playback.playing(running.service);
        running.player.onBackPressed();
        Intent next = shadowOf(running.player).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(running.player.isFinishing());
    }

    @Test
    public void aStreamThatFailsOrAnEventWithoutAudioSaysSo() {
        // Event 6 gets an audio path that is not registered and event 7 an empty list; the change
        // is made under the server lock before the TimeLine loads.
        synchronized (server().data()) {
            com.google.gson.JsonArray missing = new com.google.gson.JsonArray();
            missing.add("/media/missing/event6.ogg");
            for (com.google.gson.JsonElement event : server().data().events) {
                int id = event.getAsJsonObject().get("id").getAsInt();
                if (id == 6) event.getAsJsonObject().add("audios", missing);
                if (id == 7) event.getAsJsonObject().add("audios", new com.google.gson.JsonArray());
            }
        }
        TimeLineActivity timeLine = Playback.timeLine();
        Playback.Running running = Playback.open(Playback.playPastEvent(timeLine, "Gårdshuset"));
        // The unplayable stream closes the player with a toast and leaves the playing flag false.
        waitFor(running.player::isFinishing);
        assertEquals("Unable to find the audio file.", ShadowToast.getTextOfLatestToast());
        assertFalse(MusicPlayerConstants.playing);

        Playback.row(timeLine, "Streolab").findViewById(R.id.imgview_play_button).performClick();
        // The Streolab row's play shows the message in the TimeLine itself and opens no player.
        waitFor(() -> Playback.shows(timeLine.getWindow().getDecorView(), "Unable to find the audio file."));
        assertNull(shadowOf(timeLine).getNextStartedActivity());
    }

    @Test
    public void aStreamThatCannotBePreparedSaysSo() {
        // Preparing event 6's audio throws IOException, which must end the same way as a missing
        // file.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Playback.audio(6)), new IOException("unreachable"));
        Playback.Running running = Playback.open(Playback.playPastEvent(Playback.timeLine(), "Gårdshuset"));
        waitFor(running.player::isFinishing);
        assertEquals("Unable to find the audio file.", ShadowToast.getTextOfLatestToast());
        assertFalse(MusicPlayerConstants.playing);
    }

    @Test
    public void anIncomingCallPausesAndADownwardSwipeGoesBack() {
        Playback.Running running = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset");
        TelephonyManager telephony = (TelephonyManager) running.player.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call must pause the media.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        waitFor(() -> !running.service.getMediaPlayer().isPlaying());

        long start = SystemClock.uptimeMillis();
        // A swipe from y 200 to 800 over 50 ms, a 600 px downward drag, closes the player with the
        // same result code 102 as back.
        running.player.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 200, 200, 0));
        running.player.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 200, 500, 0));
        running.player.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_MOVE, 200, 800, 0));
        running.player.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, 200, 800, 0));
        assertTrue(running.player.isFinishing());
        assertEquals(102, shadowOf(running.player).getResultCode());
    }

    /** The host's part: share apps that take an image, and the storage permission granted. */
    private static void shareAppsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // Two packages are registered as image share targets so the chooser has items; item 0 is
        // expected to be the first one added.
        for (String app_package : new String[]{"com.whatsapp", "com.google.android.gm"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app_package;
            info.activityInfo.name = app_package + ".ShareActivity";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/"), info);
        }
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    @Test
    public void shareOpensTheChosenAppAndItsResultReportsTheShare() {
        shareAppsInstalled();
        PlayerActivity player = Playback.fromTimeLine(Playback.timeLine(), "Gårdshuset").player;
        player.onclick_showmenu(null);
        player.onclick_share(null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share with", shadowOf(chooser).getTitle().toString());
        shadowOf(chooser).clickOnItem(0);

        // The chosen app is started for a result, and the shared text names the club.
        Intent share = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Gårdshuset"));

        // RESULT_OK from the share app makes the player report the share: event 6's shares reach
        // 23 and the user holds the event.
        shadowOf(player).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> record(server().data().events, 6).get("shares").getAsInt() == 23);
        assertTrue(holds("shared_events", 6));
    }
}
