/*
 * Shared helpers that walk the user's path to a playing event and do the system's part that
 * Robolectric leaves to tests. loggedIn resets the player's static flags and ShadowMediaPlayer and
 * registers audio; timeLine waits for the first list; playPastEvent taps into the Past list and
 * returns the player intent; open builds the player, picks up the MusicPlayerService start,
 * creates and binds the service, then delivers its start command. Calls need that order: log in,
 * then TimeLine, then play, then open.
 */
package valmevik.com.streoapp.music_player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import valmevik.com.streoapp.AppTest;
import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.TimeLineActivity;

/** The user's way to the player (logged in, TimeLine, a row's play) and the system's part (services, media). */
public final class Playback {

    /** Length the host's MediaPlayer gives every audio of the stand-in. */
    public static final int DURATION = 150000;

    /**
     * Only static helpers; no instances.
     */
    private Playback() {
    }

    /** Logs the seed user in as the login stores it, clears the player's shared state and registers the events' audio. */
    public static void loggedIn() {
        AppTest.logIn();
        // The player keeps its playing, repeat and completion state in statics that outlive a
        // test, so every run starts with all of them false.
        MusicPlayerConstants.playing = false;
        MusicPlayerConstants.is_splaying = false;
        MusicPlayerConstants.ON_COMPLETED = false;
        MusicPlayerConstants.IS_REPEAT = false;
        ShadowMediaPlayer.resetStaticState();
        // Events 1 to 7 each get a 150000 ms audio, which the player shows as 00:02:30.
        for (int event = 1; event <= 7; event++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio(event)),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
    }

    public static String audio(int event) {
        return AppTest.server().versionHost() + "/media/audio/event" + event + ".ogg";
    }

    /** The TimeLine, started and showing its first list. */
    public static TimeLineActivity timeLine() {
        return timeLineController().get();
    }

    public static ActivityController<TimeLineActivity> timeLineController() {
        // setup() runs the activity from create through visible; the wait for the Halle Nord row
        // means the first list has loaded.
        ActivityController<TimeLineActivity> controller = Robolectric.buildActivity(TimeLineActivity.class).setup();
        TimeLineActivity timeLine = controller.get();
        AppTest.waitFor(() -> row(timeLine, "Halle Nord") != null);
        return controller;
    }

    /** Taps the Past tab and the play of the past event at the club; answers the intent the TimeLine sends. */
    public static Intent playPastEvent(TimeLineActivity timeLine, String club) {
        timeLine.findViewById(R.id.textview_pastevents).performClick();
        TextView header = timeLine.findViewById(R.id.textView_header);
        // The first wait proves the Past list arrived, the second that the previous list's rows
        // are gone, so the tap cannot hit a stale row showing the same club.
        AppTest.waitFor(() -> header.getText().toString().startsWith("Past") && row(timeLine, "Streolab") != null);
        AppTest.waitFor(() -> row(timeLine, "Halle Nord") == null && row(timeLine, club) != null);
        String name = club;
        row(timeLine, name).findViewById(R.id.imgview_play_button).performClick();
        // Returns the intent the play tap started, without launching it.
        return AppTest.nextStarted(timeLine);
    }

    /** The row of the TimeLine's list that shows the text, or null. */
    public static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_timeline);
        // Only looks at attached children, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        // Hidden views and their whole subtrees never count, even if their text matches.
        if (view.getVisibility() != View.VISIBLE) return false;
        // A substring match, so a club name also finds a row whose text only contains it.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A started player and the service it started and bound, run as the system runs them. */
    public static final class Running {
        public final ActivityController<PlayerActivity> controller;
        public final PlayerActivity player;
        public final MusicPlayerService service;

        Running(ActivityController<PlayerActivity> controller, MusicPlayerService service) {
            this.controller = controller;
            this.player = controller.get();
            this.service = service;
        }
    }

    /**
     * Opens the player with the intent, then does the system's part: the service it starts is created, handed
     * its start command and bound to the player.
     */
    public static Running open(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Only create() at first: the service the player starts must exist and be bound before
        // start and resume run.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).create();
        Intent start = startedService();
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class, start).create().get();
        // Makes the player's bindService connect to this very instance; without it no binding
        // would reach the service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(start));
        controller.start().postCreate(null).resume().visible();
        // start is null when no MusicPlayerService start was recorded, and then no command is
        // delivered.
        if (start != null) service.onStartCommand(start, 0, 1);
        return new Running(controller, service);
    }

    /** Opens the player with an intent that restores it (isbottomplayer "1") over the running service. */
    public static PlayerActivity reopen(Intent intent, MusicPlayerService service) {
        Application app = RuntimeEnvironment.getApplication();
        // Binds to the running service first, then runs the full setup, so the player attaches to
        // what already plays.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(intent));
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** The last MusicPlayerService start the app asked for, or null. */
    public static Intent startedService() {
        Intent last = null;
        Intent next;
        // Drains the whole recorded queue, so a later call does not see these starts again; the
        // last matching start wins.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MusicPlayerService.class.getName().equals(next.getComponent().getClassName())) last = next;
        }
        return last;
    }

    /** From a logged-in TimeLine: the play of the past event at the club, the player it opens, playing. */
    public static Running fromTimeLine(TimeLineActivity timeLine, String club) {
        Running running = open(playPastEvent(timeLine, club));
        playing(running.service);
        return running;
    }

    /** The stand-in's record of a user or an event (by id), read under its lock. */
    /** Waits until the service's player plays. */
    public static void playing(MusicPlayerService service) {
        AppTest.waitFor(() -> service.getMediaPlayer() != null && service.getMediaPlayer().isPlaying());
    }
}
