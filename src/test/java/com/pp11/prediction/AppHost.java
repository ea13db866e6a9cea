package com.pp11.prediction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.pp11.prediction.Activity.MainActivity;
import com.pp11.prediction.util.AppConstants;
import com.pp11.prediction.util.AppSingletoneClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

/**
 * Hosts the app under Robolectric as Android would, against the server stand-in: the stand-in listens
 * on a free loopback port, which the "pp11.server" setting names before the app first reads it; a new
 * stand-in takes the same port.
 */
public class AppHost {

    private static StubServer server;
    /**
     * Synchronized because Volley reports events from its own threads while settle reads the set
     * on the test thread.
     */
    private static final Set<Request<?>> inFlight = Collections.synchronizedSet(new HashSet<>());
    private static RequestQueue watchedQueue;
    /**
     * Counts launches so that each one gets a device id the StubServer has not seen.
     */
    private static int launches;
    /** The controller of the activity follow created last. */
    public static ActivityController<? extends Activity> started;

    public static StubServer server() {
        if (server == null) {
            startServer();
        }
        return server;
    }

    /** A new stand-in with the data file as it is, on the port the app was pointed at before. */
    public static StubServer startServer() {
        // Port 0 lets the system pick a free port the first time. Later servers must reuse the old
        // port, because Const.BASE_URL cannot follow a new one.
        int port = 0;
        if (server != null) {
            server.stop();
            port = URI.create(server.baseUrl()).getPort();
        }
        try {
            server = new StubServer(Paths.get("stubs/server/data.json"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Must come before the app first reads Const, which fixes the base once.
        System.setProperty("pp11.server", server.baseUrl());
        return server;
    }

    /** Starts the app, as restart does, on a new device that the stand-in has not seen. */
    public static MainActivity launch() {
        // A new ANDROID_ID for each launch, so the server registers a fresh device, e.g. "device3"
        // on the third launch.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device" + (++launches));
        return restart();
    }

    /**
     * Starts the app from its launcher, SplashNew, follows its intent into MainActivity and waits for
     * the server's answers: a new process of the same device, with the statics a process starts with
     * and the prefs the device kept.
     */
    public static MainActivity restart() {
        server();
        // Watches the queue before SplashNew sends anything, so no request slips past the count.
        watchRequests();
        // Drops requests left unfinished by an earlier launch, which would otherwise keep settle
        // waiting until its deadline.
        inFlight.clear();
        // Statics survive between tests in one JVM, so these are reset to what a new process
        // starts with.
        AppConstants.IS_MATCH_DATA_LOADED = false;
        AppConstants.GL_ON_OFF = "";
        AppConstants.PLAYER_PERFORMANCE_FROM = "";
        SplashNew splash = Robolectric.buildActivity(SplashNew.class).setup().get();
        MainActivity main = (MainActivity) follow(splash);
        settle();
        return main;
    }

    /** Creates and shows the activity that the given one started last, as Android would. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity consumes the intent. If the activity started nothing, next is
        // null and this throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Kept so callers can drive the new screen's lifecycle, as AppStart does with pause and
        // stop.
        started = Robolectric.buildActivity(type, next).setup();
        return started.get();
    }

    /** The device id the stand-in knows the launched device by. */
    public static String deviceId() {
        return "device" + launches;
    }

    /** Runs the main looper until it is idle and every request the app sent has had its answer delivered. */
    public static void settle() {
        watchRequests();
        // Caps the wait at 20 s, so a request that never answers ends the loop with the set still
        // non-empty, not a hung test.
        long deadline = System.currentTimeMillis() + 20000;
        do {
            // Idling runs the deliveries Volley posted. The short sleep gives its network threads
            // time to finish the next answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (!inFlight.isEmpty() && System.currentTimeMillis() < deadline);
        // One last pass for work that the final answers posted after the set emptied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void watchRequests() {
        RequestQueue queue = AppSingletoneClass.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // Adds one listener per queue, so calling this again never counts a request twice.
        if (queue != watchedQueue) {
            watchedQueue = queue;
            queue.addRequestEventListener((Request<?> request, int event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.remove(request);
                }
            });
        }
    }
}
