/*
 * Drives the sign-in, sign-up, password-reset, Facebook and sign-out flows end to end against a
 * stub backend server. The server is started once per class and shared. Each test starts from the
 * splash and welcome screens with no stored session, then clicks buttons and types into fields
 * found by walking the view tree. Because the app's work lands on the main looper while the server
 * answers on other threads, nothing is read directly. Instead, await idles the looper and polls a
 * supplier until it gives non-null, and settle idles a fixed stretch for animations. Results are
 * checked through AppPreferences' stored session, BradatraSdk's token, the Facebook SDK's current
 * token and what the backend recorded.
 */
package com.bradatra.android.mamo.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common.views.AuthButton;
import com.bradatra.android.mamo.ui.authentication.google.FacebookSignInProvider;
import com.bradatra.android.mamo.ui.authentication.input.CheckboxInputView;
import com.bradatra.android.mamo.ui.authentication.input.IntegerInputView;
import com.bradatra.android.mamo.ui.authentication.input.PickerInputView;
import com.bradatra.android.mamo.ui.authentication.input.TextInputView;
import com.bradatra.android.mamo.ui.authentication.login.LoginActivity;
import com.bradatra.android.mamo.ui.authentication.presenter.AuthenticationActivity;
import com.bradatra.android.mamo.ui.authentication.register.RegisterActivity;
import com.bradatra.android.mamo.ui.forgotpassword.ForgotPasswordActivity;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.SplashActivity;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.welcome.WelcomeActivity;
import com.bradatra.android.mamo.ui.WebActivity;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.stubs.backend.BackendServer;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginResult;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/** Sign-in, sign-up, password reset and the Facebook sign-in, from the app's screens against stubs/backend.
 *  Sign-out from the main screen's settings tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesPresent.class)
public class AuthTest {
    /**
     * Static and shared by every test in the class, so state set on it, such as a subscription,
     * stays for the tests that follow.
     */
    private static BackendServer backend;
    private Context context;
    /**
     * The welcome screen each test starts from, rebuilt before every test.
     */
    private WelcomeActivity welcome;

    @BeforeClass
    public static void startBackend() {
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    /** The splash loads the partner config (sign-in methods, social providers), leaves no session and opens Welcome. */
    @Before
    public void startApp() {
        context = RuntimeEnvironment.getApplication();
        // setup() takes the splash through create, start and resume so it loads the partner config
        // and starts the next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // nextScreen yields the intent the splash started, so Welcome is built with exactly what
        // the app passed.
        welcome = Robolectric.buildActivity(WelcomeActivity.class, StartDriver.nextScreen(splash)).setup().get();
        // Every test relies on starting signed out; a session left by an earlier test would fail
        // here.
        assertFalse(AppPreferences.instance.hasSession(context));
    }

    /** Welcome's Sign in button opens the sign-in screen. */
    private LoginActivity openSignIn() {
        welcome.findViewById(R.id.loginBtn).performClick();
        // getNextStartedActivity consumes the intent, so each call sees the next screen started
        // only once.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /**
     * Anna signs in through the form; her own calls then carry her token: the promo banner of her tag shows, the
     * newsletter switch changes her opt-in at the backend and stays, and settings show her subscription.
     */
    @Test
    public void signInWithTheConfigFormChecksThePasswordAndTheUsersCallsCarryTheToken() {
        LoginActivity login = openSignIn();
        // The form pages appear only after a method is picked from the start list.
        chooseMethod(login, "Email");

        // Page 1: the identity; an empty field is caught by the field's pattern before anything is sent.
        clickButton(login);
        // find returns views in layout order, so index 0 is the identity field of page 1.
        assertEquals("Enter a valid email", error(find(login, TextInputView.class).get(0)));
        type(find(login, TextInputView.class).get(0), "anna@bradatra.test");
        clickButton(login);

        // Page 2: the identity as a label, the password and the forgot-password link. An empty password is required;
        // a wrong key (the server's 401) shows the sign-in failure message and stores no session.
        clickButton(login);
        assertEquals("This field is required", error(find(login, TextInputView.class).get(0)));
        type(find(login, TextInputView.class).get(0), "wrong-pass");
        clickButton(login);
        // The failure dialog comes after the backend answers, so the test polls for it rather than
        // reading it at once.
        Dialog dialog = await(ShadowDialog::getLatestDialog);
        assertEquals("The email or password is wrong.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        assertFalse(AppPreferences.instance.hasSession(context));

        type(find(login, TextInputView.class).get(0), "anna-pass-1");
        clickButton(login);
        // awaitScreen skips any other screens started on the way, such as a provider's own screen.
        Intent next = awaitScreen(login, BottomNavigationActivity.class);
        assertEquals("anna@bradatra.test", AppPreferences.instance.getSession(context).getEmail());

        // Set before the main screen opens, so the settings tab loads Anna's subscription on its
        // first request.
        backend.setSubscription("u-anna", "pack-basic");
        BottomNavigationActivity main = StartDriver.open(BottomNavigationActivity.class, next);
        // The banner arrives once her tagged promo is fetched; promoBanner ignores the other
        // dialogs that may be showing.
        Dialog banner = await(AuthTest::promoBanner);
        assertEquals("Spring offer", ((TextView) banner.findViewById(R.id.promoBannerTitleTv)).getText().toString());
        // The action opens the offer of Anna's tag.
        banner.findViewById(R.id.promoBannerActionButton).performClick();
        assertFalse(banner.isShowing());
        Intent offer = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), offer.getComponent().getClassName());
        // The expected URL is the stub's base URL followed by the offer path.
        assertEquals(backend.apiBaseUrl() + "pages/offer/promo-spring", offer.getStringExtra("intent.extra.url"));

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        CheckBox newsletter = await(() -> main.findViewById(R.id.settingsNewsletterCheckBox));
        // Waits until the checkbox shows the loaded opt-in (checked) so the click starts from the
        // loaded state.
        await(() -> newsletter.isChecked() ? newsletter : null);
        newsletter.performClick();
        // Polls the backend through the SDK's user service, blocking on the call, and returns
        // non-null only once the stored opt-in is false.
        await(() -> BradatraSdk.getRestServices().getUserService().getUser("u-anna").toBlocking().first().isEmailOptIn() ? null : newsletter);
        // The extra settle lets any reload of the settings finish, so the assert proves the
        // unchecked state stays.
        settle();
        assertFalse(newsletter.isChecked());
        LinearLayout packs = main.findViewById(R.id.inAppPurchasePackagesLayout);
        // Waits until exactly one package row is built from the backend's subscription.
        await(() -> packs.getChildCount() == 1 ? packs : null);
        assertEquals("Basic", ((TextView) packs.getChildAt(0).findViewById(R.id.packageNameTV)).getText().toString());
    }

    @Test
    public void signUpThroughTheFormPagesAddsTheUser() {
        welcome.findViewById(R.id.registerBtn).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        chooseMethod(register, "Email");

        // Page 1: email, password, name; the password fails its pattern once.
        List<TextInputView> fields = find(register, TextInputView.class);
        type(fields.get(0), "dan@bradatra.test");
        type(fields.get(1), "short");
        type(fields.get(2), "Dan Holm");
        clickButton(register);
        assertEquals("At least 6 characters", error(fields.get(1)));
        type(fields.get(1), "dan-pass-4");
        clickButton(register);

        // Page 2: country from the picker, year of birth, newsletter.
        find(register, PickerInputView.class).get(0).findViewById(R.id.authPickerLayout).performClick();
        settle();
        RecyclerView rows = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0);
        // Under Robolectric the dialog's list has no size until it is measured and laid out;
        // without this findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        type(find(register, IntegerInputView.class).get(0), "1990");
        find(register, CheckboxInputView.class).get(0).findViewById(R.id.authInputCheckbox).performClick();
        clickButton(register);

        awaitScreen(register, BottomNavigationActivity.class);
        BradatraSession session = AppPreferences.instance.getSession(context);
        assertEquals("dan@bradatra.test", session.getEmail());
        assertEquals("Dan Holm", session.getName());
    }

    @Test
    public void passwordResetSendsTheEmail() {
        // The email extra prefills the field with an invalid address, so the first press shows the
        // error and sends nothing.
        Intent open = new Intent(context, ForgotPasswordActivity.class).putExtra("intent.extra.email", "not-an-email");
        ForgotPasswordActivity reset = Robolectric.buildActivity(ForgotPasswordActivity.class, open).setup().get();
        reset.findViewById(R.id.authButton).performClick();
        settle();
        assertEquals("Enter your email address", ((AuthTextInputLayout) reset.findViewById(R.id.authEmailInputLayout)).getError().toString());

        ((EditText) reset.findViewById(R.id.authEmailInput)).setText("cara@bradatra.test");
        reset.findViewById(R.id.authButton).performClick();
        // await needs a non-null value, so true stands for "finishing" and null keeps it polling.
        await(() -> reset.isFinishing() ? true : null);
        // The stub records each sent email as its kind and address joined by a colon.
        assertEquals(Collections.singletonList("password-reset:cara@bradatra.test"), backend.sentEmails());
    }

    /** Ben has no promo tag: his user is read with his token, and no banner shows. */
    @Test
    public void facebookSignInOfAKnownAccountAsksTheEmailAndSignsIn() {
        LoginActivity login = openSignIn();
        // The account gave no email permission: the app asks for the email, then signs in with the token.
        facebookResult(login, "facebook-token-ben", "fb-ben");
        answerEmailDialog("ben@bradatra.test");

        Intent next = awaitScreen(login, BottomNavigationActivity.class);
        BradatraSession session = AppPreferences.instance.getSession(context);
        assertEquals("ben@bradatra.test", session.getEmail());
        StartDriver.open(BottomNavigationActivity.class, next);
        // Polls the headers the backend recorded for Ben's user request until its authorization
        // header has been seen.
        String authorization = await(() -> backend.lastHeaders("user/v1/users/u-ben").get("authorization"));
        // The header must end with the session token; the header itself is the failure message.
        assertTrue(authorization, authorization.endsWith(session.getToken()));
        settle();
        // After settling, no showing dialog has the promo banner title, since Ben has no promo
        // tag.
        assertNull(promoBanner());
    }

    @Test
    public void facebookSignInOfAnUnknownAccountSignsUpAfterTheTerms() {
        LoginActivity login = openSignIn();
        // An email in use: 404 on sign-in, the terms, then 409 on sign-up.
        facebookResult(login, "facebook-token-new", "fb-new");
        answerEmailDialog("anna@bradatra.test");
        // The terms dialog is told apart from the earlier email dialog by its auth button.
        Dialog terms = await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.termsDialogAuthButton) != null ? ShadowDialog.getLatestDialog() : null);
        assertEquals("anna@bradatra.test", ((TextView) terms.findViewById(R.id.termsDialogEmailTv)).getText().toString());
        terms.findViewById(R.id.termsDialogAuthButton).performClick();
        // Any newer dialog than the terms one is the backend's conflict message.
        Dialog inUse = await(() -> ShadowDialog.getLatestDialog() != terms ? ShadowDialog.getLatestDialog() : null);
        assertEquals("This email is already in use by another account.", ((TextView) inUse.findViewById(android.R.id.message)).getText().toString());
        inUse.dismiss();
        assertFalse(AppPreferences.instance.hasSession(context));

        // A new email: the account is made with the Facebook token and signed in.
        facebookResult(login, "facebook-token-new", "fb-new");
        answerEmailDialog("erik@bradatra.test");
        // The first terms dialog may still be the latest one, so it is excluded to be sure the new
        // attempt's dialog is the one clicked.
        Dialog terms2 = await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.termsDialogAuthButton) != null && ShadowDialog.getLatestDialog() != terms ? ShadowDialog.getLatestDialog() : null);
        terms2.findViewById(R.id.termsDialogAuthButton).performClick();
        awaitScreen(login, BottomNavigationActivity.class);
        assertEquals("erik@bradatra.test", AppPreferences.instance.getSession(context).getEmail());
    }

    @Test
    public void signOutInSettingsClearsTheSessionAndProvidersAndGoesBackToTheStart() {
        LoginActivity login = openSignIn();
        facebookResult(login, "facebook-token-ben", "fb-ben");
        answerEmailDialog("ben@bradatra.test");
        // Same matching as awaitScreen, written inline.
        Intent next = await(() -> {
            Intent started = shadowOf(login).getNextStartedActivity();
            return started != null && BottomNavigationActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        // After sign-in the SDK holds a token, which sign-out must later clear.
        assertNotNull(BradatraSdk.getAuthorizationToken());

        // The EPG's date-picker overlay pulses for as long as it shows: frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true);
        // Built directly from the started intent and settled before the settings tab is opened.
        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class, next).setup().get();
        settle();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        main.findViewById(R.id.settingsSignOutTv).performClick();
        ((android.support.v7.app.AlertDialog) await(ShadowDialog::getLatestDialog)).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();

        assertFalse(AppPreferences.instance.hasSession(context));
        assertNull(BradatraSdk.getAuthorizationToken());
        // Sign-out also clears the Facebook SDK's current token set by facebookResult.
        assertNull(AccessToken.getCurrentAccessToken());
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The splash is started with FLAG_ACTIVITY_CLEAR_TASK, so the old screens are not kept
        // behind it.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    // ---- driving the screens ----

    /** Starts the Facebook flow as the provider button does and hands it the SDK's login result. */
    private void facebookResult(AuthenticationActivity<?> activity, String token, String userId) {
        FacebookSignInProvider provider = new FacebookSignInProvider();
        // Registering the provider through the presenter lets the result handed to onSuccess reach
        // the screen's sign-in flow.
        activity.getPresenter().startSignIn(activity, provider);
        // In the SDK's constructor the fourth list is the granted permissions and the fifth the
        // declined ones, so "email" is declined and no permission is granted.
        AccessToken accessToken = new AccessToken(token, "000000000000000", userId, Collections.<String>emptyList(),
                Collections.singletonList("email"), AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // Made the SDK's current token, as a real login would, so sign-out has one to clear.
        AccessToken.setCurrentAccessToken(accessToken);
        // The result likewise reports "email" as recently denied.
        provider.onSuccess(new LoginResult(accessToken, Collections.<String>emptySet(), Collections.singleton("email")));
        settle();
    }

    private void answerEmailDialog(String email) {
        // Waits for a showing dialog that holds the email input, so an earlier or dismissed dialog
        // is not used.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialogEmailInput) != null
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ((EditText) dialog.findViewById(R.id.dialogEmailInput)).setText(email);
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks a method of the list the screen starts with (social providers first, then the config's methods). */
    private void chooseMethod(Activity activity, String title) {
        // Settles first so the list of providers and methods has been built.
        settle();
        for (TextView name : find(activity.findViewById(R.id.inputLinearLayout), TextView.class)) {
            // contentEquals compares the CharSequence text without converting it, and only views
            // with the provider-name id count.
            if (name.getId() == R.id.signInProviderName && title.contentEquals(name.getText())) {
                ((View) name.getParent().getParent()).performClick();
                settle();
                return;
            }
        }
        // fail throws, so a missing method ends the test here.
        fail("no sign-in method " + title);
    }

    private void clickButton(Activity activity) {
        // The first AuthButton under the bottom layout is the screen's continue button.
        find(activity.findViewById(R.id.bottomLinearLayout), AuthButton.class).get(0).performClick();
        settle();
    }

    /**
     * Each input view wraps the EditText under the authInput id.
     */
    private static void type(ViewGroup field, String text) {
        ((EditText) field.findViewById(R.id.authInput)).setText(text);
    }

    private static String error(ViewGroup field) {
        CharSequence error = ((AuthTextInputLayout) field.findViewById(R.id.authInputLayout)).getError();
        // null when the field shows no error, so asserts can compare it with a message or null.
        return error == null ? null : error.toString();
    }

    /**
     * Only the input layout is searched, so buttons and dialogs outside it are never returned.
     */
    private static <T extends View> List<T> find(Activity activity, Class<T> type) {
        return find(activity.findViewById(R.id.inputLinearLayout), type);
    }

    /**
     * Depth-first, root before children, so the result follows layout order; for example get(0) is
     * the first such view on the page.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Waits until [activity] opens [screen] (other screens it opens, e.g. the provider's, are passed over). */
    private static Intent awaitScreen(Activity activity, Class<?> screen) {
        return await(() -> {
            // Each call consumes one started intent, so non-matching ones are dropped as the loop
            // goes on.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped rather than dereferenced.
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /** The showing promo banner, if any (the device's Play services notice is another dialog). */
    private static Dialog promoBanner() {
        // getShownDialogs also lists dialogs already dismissed, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.promoBannerTitleTv) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Lets the screen's animations and posted work run. */
    private static void settle() {
        // Five rounds of 400 ms advance the looper by 2 seconds of looper time in all.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    /** Runs the main looper (the app's Rx results land there) until [value] gives non-null. */
    private static <T> T await(Supplier<T> value) {
        // Wall-clock deadline of 15 seconds, since the stub backend answers on real threads.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // Each round runs 100 ms of looper time, so posted results and timers can arrive
            // before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T result = value.get();
            if (result != null) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                // The short real sleep gives the server threads time to answer between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError so the test fails instead of looping on.
                throw new AssertionError(e);
            }
        }
    }
}
