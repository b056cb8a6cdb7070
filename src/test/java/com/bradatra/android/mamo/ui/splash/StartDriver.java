/*
 * Helpers that let Robolectric tests run the app from its splash against a local BackendServer.
 * startBackend and stopBackend set and clear the API base URL property, and onWifi gives the
 * device a network. storeSession and storeConfig put a session or a partner config into
 * AppPreferences before a start. open, nextScreen, afterSplash and the find and tap helpers move
 * from screen to screen. Every wait goes through await, which runs the main looper until a
 * supplier gives non-null; once open has paused the Choreographer, await moves the looper clock
 * one frame per round instead of idling it.
 */
package com.bradatra.android.mamo.ui.splash;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.stubs.backend.BackendServer;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Drives the app's start in Robolectric: waits for the next screen, stores a session or a config, saves a screen. */
public final class StartDriver {
    /**
     * Wall-clock limit for one await; past it the test fails.
     */
    private static final long TIMEOUT_MS = 30_000;
    /**
     * One frame of looper time; each paused round of await moves the clock by this much.
     */
    private static final Duration FRAME = Duration.ofMillis(16);

    private StartDriver() {
    }

    /** Starts stubs/backend and points the app at it (before the app's start, which reads the setting). */
    public static BackendServer startBackend() {
        BackendServer backend = BackendServer.start(0);
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
        return backend;
    }

    public static void stopBackend(BackendServer backend) {
        // Cleared before stopping so no later start reads the URL of a stopped server.
        System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
        backend.stop();
    }

    /** The device is on Wi-Fi (Robolectric's default network has no type name, which the telemetry reads). */
    public static void onWifi(Context context) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is a private NetworkInfo field that newInstance leaves unset, so it is
        // written by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Runs the main looper (the app's Rx results land there) until [value] gives non-null. */
    public static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // With frames paused, idle alone would never reach frame callbacks, so the clock moves
            // one frame; otherwise every task due now is run.
            if (ShadowChoreographer.isPaused()) {
                shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Checked after idling, so results posted during this round are seen.
            T result = value.get();
            if (result != null) {
                return result;
            }
            // The deadline is checked only after a null result, so a value that is ready at the
            // deadline still counts.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                // The short sleep gives background threads, such as network calls, time to post
                // their results to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, since await declares no checked
                // exceptions.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Opens the screen of [intent] with frames that come only as the test's clock moves: the EPG's date picker
     * overlay pulses for as long as it shows, which would keep an unpaused frame loop busy for ever.
     */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // The pause is static Choreographer state and stays set after this call, which puts later
        // awaits on the frame-by-frame path.
        ShadowChoreographer.setPaused(true);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        // One frame lets the first layout and draw run.
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        return activity;
    }

    /** The intent of the next screen [activity] opens. */
    public static Intent nextScreen(Activity activity) {
        // Robolectric records started activities instead of launching them; this waits for the
        // first recorded one and takes it off the record.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The screen the Splash opens for [launch] (null: the launcher). */
    public static Intent afterSplash(Intent launch) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash decides which screen comes next; the caller opens the returned intent.
        return nextScreen(splash);
    }

    /** A shared link to the title [id], as the launcher hands it to the Splash. */
    public static Intent link(String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("mamo://app/watch/vod/" + id));
    }

    /** A shared link to [id], opened from the Splash: the details, once they show their sections. */
    public static ViewableViewActivity sharedLink(String id) {
        // Chains the link, the splash, the paused open and the wait for sections.
        return shown(open(ViewableViewActivity.class, afterSplash(link(id))));
    }

    /** [details], once they show their sections. */
    public static ViewableViewActivity shown(ViewableViewActivity details) {
        RecyclerView sections = details.findViewById(R.id.viewableRecyclerView);
        // More than one child in a list that is shown counts as loaded.
        await(() -> sections.getChildCount() > 1 && sections.isShown() ? true : null);
        return details;
    }

    /** The first view under [root] that [test] accepts, waiting for the app to show it. */
    public static View find(View root, Predicate<View> test) {
        // The whole tree is searched again on every round, so a view that appears later is still
        // found.
        return await(() -> first(root, test));
    }

    /**
     * Depth-first, each parent before its children, in child order; a view counts only if it is
     * shown, so nothing inside a hidden group matches, and null means no match.
     */
    public static View first(View view, Predicate<View> test) {
        if (view.isShown() && test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Predicate<View> text(String text) {
        // Matches only TextViews whose whole text equals the given string.
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /** Taps the row or button that holds [view]. */
    public static void tap(View view) {
        // Walks up the parents until one has a click listener, so a tap on a label reaches the row
        // that handles it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Signs [identity] in at the backend and stores the session as the app stores it. */
    public static BradatraSession storeSession(Context context, String apiBaseUrl, String identity, String accessKey) {
        // A client of its own, built from the given base URL and its "apiql/" path, so the session
        // comes from the backend the app will use.
        RetrofitClient services = new RetrofitClient(apiBaseUrl, apiBaseUrl + "apiql/", context, false, "", "test", null);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity(identity);
        credentials.setAccessKey(accessKey);
        // Blocks until the sign-in delivers its first session; a failed sign-in throws here.
        BradatraSession session = services.getRxSignInService().login("partner", credentials).toBlocking().first();
        // Saved in AppPreferences, so a start built after this call finds the user signed in.
        AppPreferences.instance.saveSession(context, session);
        return session;
    }

    /** The app's start from the launcher with [identity]'s session stored before it: the main screen it opens. */
    public static BottomNavigationActivity startSignedIn(Context context, String apiBaseUrl, String identity, String accessKey) {
        storeSession(context, apiBaseUrl, identity, accessKey);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return open(BottomNavigationActivity.class, nextScreen(splash));
    }

    /** Stores, as the saved copy, the backend's partner config at [apiBaseUrl], changed by [change]. */
    public static void storeConfig(Context context, String apiBaseUrl, Consumer<JsonObject> change) throws IOException {
        JsonObject config;
        // Reads the test resource backend-data.json and takes its "config" member.
        try (InputStreamReader in = new InputStreamReader(
                StartDriver.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            String json = new JsonParser().parse(in).getAsJsonObject().get("config").toString();
            // The member is turned back into text so every "{base}" placeholder can be replaced
            // with the backend's URL, and is then parsed again.
            config = new JsonParser().parse(json.replace("{base}", apiBaseUrl)).getAsJsonObject();
        }
        // The caller's change is applied to the JSON before the app's own Gson turns it into a
        // PartnerConfig.
        change.accept(config);
        PartnerConfig partnerConfig = MamoGsonFactory.getDefaultGson().fromJson(config, PartnerConfig.class);
        AppPreferences.instance.savePartnerConfig(context, partnerConfig);
    }

    /** Leaves [activity]'s screen under [name].png and its view tree under [name].txt. */
    public static void saveScreen(Activity activity, File folder, String name) throws IOException {
        folder.mkdirs();
        View root = activity.getWindow().getDecorView().getRootView();
        // A width and height of at least 1 keep createBitmap from rejecting a root that has not
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree);
        // Written as UTF-8, replacing any earlier file of the same name.
        Files.write(new File(folder, name + ".txt").toPath(), tree.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // One line per view with class name, resource id, visibility, bounds and text: a visible
        // TextView from (0,0) to (100,40) reading Hi gives android.widget.TextView [0,0][100,40]
        // "Hi".
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" id=").append(view.getId());
            }
        }
        // Visible views get no mark; bounds are relative to the parent.
        out.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE")
                .append(" [").append(view.getLeft()).append(',').append(view.getTop()).append("][")
                .append(view.getRight()).append(',').append(view.getBottom()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        // Children follow their parent, each level indented by two more spaces.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
