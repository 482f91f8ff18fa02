/*
 * Stands in for the system side of one app service, because Robolectric only records start, stop
 * and bind calls. A service instance is created at once and its binder is registered for
 * bindService. deliver() replays the recorded requests in order, stops first and then starts. A
 * stop replaces the instance and hands the new binder to existing connections. Starts reach
 * onStartCommand with parcelled extras and increasing start ids. Intents that were really binds
 * are recognised and skipped.
 */
package valmevik.com.streoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The system's part for one of the app's services under Robolectric, which only records startService, stopService
 * and bindService: the service exists while bound (BIND_AUTO_CREATE) or started, start commands reach it with their
 * extras parcelled as between processes, and a stop destroys it (the app unbinds as it stops it).
 */
public class SystemServices<S extends Service> {

    private final Class<S> type;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the current instance; it is replaced after every stop.
     */
    private ServiceController<S> running;
    /**
     * Counts start commands for this helper, so the first delivered command gets id 1.
     */
    private int startId;
    /**
     * Compares intents by object identity, so a bind that reuses the very intent of an earlier
     * start is recognised even if another intent looks equal.
     */
    private final Set<Intent> delivered = Collections.newSetFromMap(new IdentityHashMap<>());

    public SystemServices(Class<S> type) {
        this.type = type;
        // Created at once, as bindService with BIND_AUTO_CREATE would do for the app's connection.
        create();
    }

    private void create() {
        running = Robolectric.buildService(type).create();
        // The registered binder is what the app's later bindService calls receive in
        // onServiceConnected.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                running.get().onBind(new Intent(app, type)));
    }

    /** The running instance. */
    public S service() {
        return running.get();
    }

    /** Delivers what the app asked of the service since the last call: stops first, then start commands. */
    public S deliver() {
        Intent intent;
        // Stops are read before starts, so a stop followed by a start in one batch ends with a
        // fresh instance that receives the start.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                running.destroy();
                create();
                reconnect();
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Intents recognised as binds only re-list an existing bind and must not reach
            // onStartCommand.
            if (type.getName().equals(intent.getComponent().getClassName()) && !bind(intent)) {
                delivered.add(intent);
                // flags 0 marks a normal start, not a redelivery; the pre-increment gives ids 1,
                // 2, 3 and so on.
                running.withIntent(parcelled(intent)).startCommand(0, ++startId);
            }
        }
        return running.get();
    }

    /** The connections bound when the instance was replaced get the new one (bindService hands out the binder of its time). */
    private void reconnect() {
        // Takes the binder from the new instance, so connections stop talking to the destroyed
        // one.
        IBinder binder = running.get().onBind(new Intent(app, type));
        Set<ServiceConnection> connections = Collections.newSetFromMap(new IdentityHashMap<>());
        // Copied before the callbacks run, since a connection callback may bind or unbind and
        // change the shadow's list during the loop.
        connections.addAll(shadowOf(app).getBoundServiceConnections());
        for (ServiceConnection connection : connections) connection.onServiceConnected(new ComponentName(app, type), binder);
    }

    /**
     * Robolectric lists each bindService among the started services too. The app binds with the intent it made in
     * onCreate (no action) or with the one it last started the service with (again, with its extras); the
     * notification's play and close intents carry no extras and may come again.
     */
    private boolean bind(Intent intent) {
        // For example, an intent with an action and no extras never counts as a bind and is
        // delivered every time, while an extras-carrying intent counts as a bind only when this
        // very object was already delivered.
        return intent.getAction() == null || (intent.getExtras() != null && delivered.contains(intent));
    }

    private static Intent parcelled(Intent intent) {
        // Writing and reading back through a Parcel gives the service a separate copy, so changes
        // on either side do not reach the other's intent.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycled in finally so the parcel goes back to the pool even if unparcelling throws.
            parcel.recycle();
        }
    }
}
