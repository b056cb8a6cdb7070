package com.bradatra.android.mamo.look;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.authentication.login.LoginActivity;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.SplashActivity;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.welcome.WelcomeActivity;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class LookTmpTest {
    static final File DIR = new File("target/look2");

    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        StartDriver.await(() -> System.currentTimeMillis() > end ? true : null);
    }

    static BackendServer backend;
    @org.junit.BeforeClass
    public static void b() {
        backend = BackendServer.start(0);
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
    }

    @Test
    public void look() throws Exception {
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, StartDriver.nextScreen(splash)).setup().get();
        pause(800);
        StartDriver.saveScreen(welcome, DIR, "welcome");
        welcome.findViewById(R.id.loginBtn).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        pause(800);
        StartDriver.saveScreen(login, DIR, "login");
        BottomNavigationActivity main = StartDriver.startSignedIn(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "ben@bradatra.test", "ben-pass-2");
        for (int i = 1; i < 5; i++) {
            ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(i).select();
            pause(1500);
            StartDriver.saveScreen(main, DIR, "tab" + i);
        }
    }
}
