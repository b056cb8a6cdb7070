/*
 * Runs one app start by hand and leaves its screens on disk. startBackend starts a BackendServer
 * and sets the API base URL property the app reads, and stopBackend clears it only if a server was
 * started. start may store a session, then picks a launcher or link intent from system properties.
 * It builds SplashActivity and saves it, then opens and saves the screen the splash leads to.
 */
package com.bradatra.android.mamo.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (run on its own: the default test run leaves it out): starts stubs/backend, launches the app
 * from SplashActivity and leaves each screen it reaches as target/start/NN-Name.png and .txt (the view tree).
 * Options: -Dmamo.start.user=identity:accessKey signs in first; -Dmamo.start.link=mamo://app/watch/vod/ID opens
 * a shared link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class StartCommand {
    private static final File OUT = new File("target/start");
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        // Set before any activity is built, since the app reads the base URL at its start.
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
        System.out.println("Backend stand-in at " + backend.apiBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) {
            System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
            backend.stop();
        }
    }

    @Test
    public void start() throws Exception {
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
        String user = System.getProperty("mamo.start.user", "");
        // Split at the first colon: "a:b:c" gives identity "a" and access key "b:c"; an empty or
        // colon-less value signs no one in.
        if (user.contains(":")) {
            StartDriver.storeSession(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(),
                    user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
        }
        String link = System.getProperty("mamo.start.link", "");
        // No link gives a launcher intent; otherwise a VIEW intent carries the link's URI.
        Intent launch = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        launch.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Waits for the splash to start its next screen, then saves the splash as it stands.
        Intent next = StartDriver.nextScreen(splash);
        StartDriver.saveScreen(splash, OUT, "01-SplashActivity");

        @SuppressWarnings("unchecked")
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = StartDriver.open(screenClass, next);
        // Lets the screen's own requests to the backend come back before it is drawn.
        long end = System.currentTimeMillis() + 3000;
        StartDriver.await(() -> System.currentTimeMillis() > end ? Boolean.TRUE : null);
        StartDriver.saveScreen(screen, OUT, "02-" + screenClass.getSimpleName());
        System.out.println("Screens left in " + OUT.getAbsolutePath());
    }
}
