/*
 * Base activity that wires the Cast sender flow into its subclasses. After a Play Services check,
 * and only if the partner config has Chromecast, onCreate builds a CastManager with four callbacks
 * and a CastEntitlementPresenter as castPlayer. onResume initialises the manager and onPause
 * disposes it. PIN requests open a ParentalControlDialog whose entered code goes to castPlayer,
 * and the dialog's reset action opens a reset-PIN alert. Playback requests go to CastManager.load
 * with the session token. The menu gets a media route button, and a delayed introductory overlay
 * can point at it.
 */
package com.bradatra.android.mamo.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.EventBus;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.base.ThemedActivity;
import com.bradatra.android.mamo.common.chromecast.CastCallbacks.ManagerCallbacks;
import com.bradatra.android.mamo.common.chromecast.CastCallbacks.PlaybackCallbacks;
import com.bradatra.android.mamo.common.chromecast.CastEntitlementPresenter;
import com.bradatra.android.mamo.common.chromecast.CastManager;
import com.bradatra.android.mamo.common.chromecast.ParentalControlDialog;
import com.bradatra.android.mamo.common.chromecast.model.BlockedStreamMediaInfo;
import com.bradatra.android.mamo.common.chromecast.model.CastActiveTracks;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;
import com.bradatra.android.mamo.common.chromecast.model.PersistedMediaInfo;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ActivityExtensionsKt;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.extensions.Navigator;
import com.bradatra.android.mamo.ui.player.PlayerProperties;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata;
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadataFactory;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.utils.PlayServicesChecker;
import com.bradatra.api.service.signin.model.BradatraSession;

import java.util.HashMap;

public abstract class BaseCastActivity extends ThemedActivity
    implements ManagerCallbacks {
  private MenuItem mediaRouteMenuItem;
  private PlaybackCallbacks castPlayer;
  private ParentalControlDialog castDialog;
  private IntroductoryOverlay introOverlay;
  private CastManager castManager;
  private CastActiveTracks currentCastMedia;
  /**
   * Run when the intro overlay's view detaches; when no overlay is present, setDismissCallback
   * runs the callback at once instead.
   */
  private Function0<Unit> dismissCallback;
  private HashMap<Integer, View> findViewCache;

  private void showParentalControl(final boolean isPinCodeDialog,
                                   final Function1<? super String, Unit> callback) {
    // A dialog already on screen is left alone, so repeated PIN requests do not stack dialogs. The
    // entered PIN reaches callback through ForwardingStringCallback, and ResetPinCallback is the
    // dialog's reset action.
    ParentalControlDialog dialog = castDialog;
    if (dialog == null || !dialog.isShowing()) {
      castDialog = new ParentalControlDialog(this, isPinCodeDialog, new ForwardingStringCallback(callback), new ResetPinCallback(), isChromecastConnected());
      ParentalControlDialog parentalControlDialog = castDialog;
      if (parentalControlDialog != null) {
        parentalControlDialog.show();
      }
    }
  }

  private void showCastIntro() {
    // Any earlier overlay is removed first, so at most one points at the button.
    final IntroductoryOverlay currentOverlay = introOverlay;
    if (currentOverlay != null) {
      currentOverlay.remove();
    }
    final MenuItem menuItem = mediaRouteMenuItem;
    // Nothing is shown unless the media route item exists and is visible, which needs
    // onCreateOptionsMenu to have run with casting enabled.
    if (menuItem != null && menuItem.isVisible()) {
      // new Handler binds to the calling thread's looper, so the overlay is built there 500 ms
      // later, anchored to the menuItem captured now.
      new Handler().postDelayed(new Runnable() {
        @Override
        public final void run() {
          introOverlay = new IntroductoryOverlay.Builder(BaseCastActivity.this, menuItem)
              .setTitleText(StringResourcesKt.localizedString(BaseCastActivity.this, R.string.cast_introduction_label))
              .setOverlayColor(R.color.primary)
              .setSingleTime()
              .setOnOverlayDismissedListener(new IntroductoryOverlay.OnOverlayDismissedListener() {
                @Override
                public final void onOverlayDismissed() {
                  // Clearing the field lets setDismissCallback run later callbacks immediately.
                  introOverlay = null;
                }
              }).build();

          // The overlay gets the listener only if its implementation is a ViewGroup. Its detach
          // then clears introOverlay and runs dismissCallback, releasing a caller waiting through
          // setDismissCallback.
          ViewGroup viewGroup = (ViewGroup) (!(introOverlay instanceof ViewGroup) ? null : introOverlay);
          if (viewGroup != null) {
            viewGroup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
              @Override
              public void onViewAttachedToWindow(View v) {
                Intrinsics.checkParameterIsNotNull(v, "v");
              }

              @Override
              public void onViewDetachedFromWindow(View v) {
                Intrinsics.checkParameterIsNotNull(v, "v");
                introOverlay = null;
                Function0<Unit> function = getDismissCallback();
                if (function != null) {
                  function.invoke();
                }
              }
            });
          }

          IntroductoryOverlay newOverlay = introOverlay;
          if (newOverlay != null) {
            newOverlay.show();
          }
        }
      }, 500);
    }
  }

  private void showResetPinDialog() {
    // Without a session or an email on it, the alert is not shown at all.
    BradatraSession session = AppPreferences.instance.getSession(this);
    if (session != null) {
      String email = session.getEmail();
      if (email != null) {
        new AlertDialog.Builder(this)
            .setTitle(StringResourcesKt.localizedString(this, R.string.reset_pin_code))
            .setMessage(CommonUtilsKt.parseHtml(StringResourcesKt.localizedString(this, R.string.reset_pin_code_confirm, email)))
            .setNegativeButton(StringResourcesKt.localizedString(this, R.string.reset_pin_code_cancel), null)
            .setPositiveButton(StringResourcesKt.localizedString(this, R.string.reset_pin_code_send), new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                // The session is read again at click time. A missing session, user id or
                // castPlayer makes the click do nothing beyond closing the dialog.
                BradatraSession session = AppPreferences.instance.getSession(BaseCastActivity.this);
                if (session != null) {
                  String userId = session.getUserId();
                  if (userId != null) {
                    PlaybackCallbacks playbackCallbacks = castPlayer;
                    if (playbackCallbacks != null) {
                      playbackCallbacks.loadStream(userId);
                    }
                  }
                }
              }
            })
            .show();
      }
    }
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (findViewCache != null) {
      findViewCache.clear();
    }
  }

  public final void seekTo(long position) {
    PlaybackCallbacks playbackCallbacks = castPlayer;
    if (playbackCallbacks != null) {
      playbackCallbacks.seekTo(position);
    }
  }

  // Without a visible intro overlay the callback runs at once and is not kept.
  public final void setDismissCallback(Function0<Unit> function) {
    if (introOverlay == null) {
      if (function != null) {
        function.invoke();
      }
      function = null;
    }
    // With an overlay present, the callback waits here; passing null at that point drops any
    // earlier waiting callback.
    dismissCallback = function;
  }

  public final void castViewable(final ViewableInterface viewable, final PlayerProperties playerProperties) {
    Intrinsics.checkParameterIsNotNull(viewable, "viewable");
    Intrinsics.checkParameterIsNotNull(playerProperties, "playerProperties");
    // With no metadata for the viewable, nothing is cast; otherwise playback starts at position 0
    // with no active tracks.
    final PlayerMetadata metadata = PlayerMetadataFactory.INSTANCE.metadataFor(this, viewable, null);
    if (metadata != null) {
      // The playable id from playerProperties wins over the metadata's. The small image fills both
      // image fields. Only LIVE_CHANNEL is flagged as live.
      CastMetadata castMetadata = new CastMetadata(playerProperties.getPlayableId() != null ? playerProperties.getPlayableId() : metadata.getPlayableId(), metadata.getBradatraId(), metadata.getTitle(), metadata.getDescription(), metadata.getSmallImage(), metadata.getSmallImage(), playerProperties.getType() == ViewableType.LIVE_CHANNEL);
      playCastMetadata(castMetadata, 0, null);
    }
  }

  public final void setCurrentCastMedia(CastActiveTracks currentTracks) {
    currentCastMedia = currentTracks;
  }

  public void playCastMetadata(CastMetadata castMetadata, long position, CastActiveTracks activeTracks) {
    Intrinsics.checkParameterIsNotNull(castMetadata, "castMetadata");
    // Without castPlayer (Play Services missing, or no Chromecast in the config), nothing happens.
    PlaybackCallbacks playbackCallbacks = castPlayer;
    if (playbackCallbacks != null) {
      playbackCallbacks.play(castMetadata);
    }
  }

  @Override
  public void onPlaybackRequested(CastMetadata castMetadata, String entitlement,
                                  long position, CastActiveTracks returnTracks) {
    Intrinsics.checkParameterIsNotNull(castMetadata, "castMetadata");
    Intrinsics.checkParameterIsNotNull(entitlement, "entitlement");
    // Loads only when there is both a session and a castManager; if either is missing, the method
    // throws IllegalStateException instead of returning.
    BradatraSession session = AppPreferences.instance.getSession(this);
    if (session != null) {
      CastManager castManager = this.castManager;
      if (castManager != null) {
        String token = session.getToken();
        // Throws if the session's token is null.
        Intrinsics.checkExpressionValueIsNotNull(token, "it.token");
        castManager.load(castMetadata, entitlement, token, position, returnTracks);
        return;
      }
    }
    throw new IllegalStateException("User session is null".toString());
  }

  @Override
  public void onError(Integer errorCode, String message) {
    // errorCode may be null: String.valueOf then prints it as null in the title, and the fallback
    // message formats it into the general-failure string.
    String title = StringResourcesKt.localizedString(this, R.string.error_dialog_title, String.valueOf(errorCode));
    String resolvedMessage = message != null ? message : String.format(StringResourcesKt.localizedString(this,
        R.string.error_failed_general), errorCode);
    CommonUtilsKt.showErrorDialog((Context) this, title, resolvedMessage);
  }

  // The presenter's answer for a blocked stream: the same PIN dialog as the receiver's request.
  @Override
  public void onEntitlementResult(boolean isPinCodeError, BlockedStreamMediaInfo blockedStreamMediaInfo) {
    showParentalControlDialog(isPinCodeError, blockedStreamMediaInfo);
  }

  public void showParentalControlDialog(boolean isPinCodeError,
                                        final BlockedStreamMediaInfo blockedStreamMediaInfo) {
    Intrinsics.checkParameterIsNotNull(blockedStreamMediaInfo, "blockedStreamMediaInfo");
    // The PIN the user types is sent with the blocked stream's info through loadBlockedStream;
    // without castPlayer the entry is dropped.
    showParentalControl(isPinCodeError, new Function1<String, Unit>() {
      @Override
      public final Unit invoke(String it) {
        PlaybackCallbacks playbackCallbacks = BaseCastActivity.this.castPlayer;
        if (playbackCallbacks != null) {
          playbackCallbacks.loadBlockedStream(it, blockedStreamMediaInfo);
        }
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public void onAuthorizationResult(boolean isPinCodeError,final CastMetadata castMetadata) {
    Intrinsics.checkParameterIsNotNull(castMetadata, "castMetadata");
    // Same dialog, but the entered PIN retries this specific metadata through
    // loadStreamWithMetadata.
    showParentalControl(isPinCodeError, new Function1<String, Unit>() {
      @Override
      public final Unit invoke(String it) {
        PlaybackCallbacks playbackCallbacks = BaseCastActivity.this.castPlayer;
        if (playbackCallbacks != null) {
          playbackCallbacks.loadStreamWithMetadata(it, castMetadata);
        }
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public View _$_findCachedViewById(int viewId) {
    // Created lazily; a cached null counts as a miss, so an unresolved id is searched again on
    // each call.
    if (findViewCache == null) {
      findViewCache = new HashMap<>();
    }
    View view = findViewCache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      findViewCache.put(viewId, view);
    }
    return view;
  }

  protected boolean isCastFeatureEnabled() {
    // Gates only the menu's cast button. onCreate reads the partner config directly, so overriding
    // this does not stop the CastManager from being built.
    return ConfigExtensionsKt.hasChromecast(ThemeHelper.getPartnerConfig(this));
  }

  public final PersistedMediaInfo getCastDevice() {
    CastManager castManager = this.castManager;
    // Null when no CastManager was created.
    return castManager != null ? castManager.getMetadata() : null;
  }

  public final long getPlaybackPosition2() {
    PlaybackCallbacks playbackCallbacks = castPlayer;
    if (playbackCallbacks != null) {
      // 0 when casting was never set up.
      return playbackCallbacks.getPosition();
    }
    return 0;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If Play Services are unavailable, castManager and castPlayer stay null, so most cast calls
    // here do nothing and onPlaybackRequested throws.
    if (!PlayServicesChecker.INSTANCE.checkPlayServices(this)) {
      return;
    }
    if (ConfigExtensionsKt.hasChromecast(ThemeHelper.getPartnerConfig(this))) {
      // Each callback routes to a handler in this class: connection state, error codes, casting
      // errors and parental-control prompts, in that order.
      castManager = new CastManager((Context)this, StringResourcesKt.localizedString(this, R.string.cast_namespace),
          new ConnectionStateCallback(), new ErrorCodeCallback(), new CastingErrorCallback(this), new ParentalControlCallback(this));
      castPlayer = new CastEntitlementPresenter(this, ActivityExtensionsKt.getDataManager(this));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    Intrinsics.checkParameterIsNotNull(menu, "menu");
    super.onCreateOptionsMenu(menu);
    if (isCastFeatureEnabled()) {
      getMenuInflater().inflate(R.menu.cast_media_button, menu);
      // The returned item is what showCastIntro anchors its overlay to.
      mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
          menu, R.id.media_route_menu_item);
    }
    // Returns true so the menu shows whether or not casting is enabled.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    switch (item.getItemId()) {
      case android.R.id.home:
        // Home is consumed here by starting the main activity; every other item goes to the
        // superclass.
        Navigator.startMainActivity(this);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onPause() {
    // Paired with onResume, which re-initialises the manager disposed here; the player is only
    // paused.
    CastManager castManager = this.castManager;
    if (castManager != null) {
      castManager.dispose();
    }
    PlaybackCallbacks playbackCallbacks = this.castPlayer;
    if (playbackCallbacks != null) {
      playbackCallbacks.pause();
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    CastManager castManager = this.castManager;
    if (castManager != null) {
      castManager.initialise();
    }
  }

  /**
   * Empty hook that CastingErrorCallback calls; subclasses override it to react to casting errors.
   */
  protected void onCastingError() {
  }

  @Override
  public void onStreamStarted() {
    // Shows the reset-PIN success string as a short toast.
    Toast.makeText(this, StringResourcesKt.localizedString(this, R.string.reset_pin_code_success), Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void onStreamStopped() {
    // Shows the reset-PIN failure string as a short toast.
    Toast.makeText(this, StringResourcesKt.localizedString(this, R.string.reset_pin_code_failure), Toast.LENGTH_SHORT)
        .show();
  }

  public final Function0<Unit> getDismissCallback() {
    return this.dismissCallback;
  }

  public final CastActiveTracks getCurrentCastMedia() {
    return currentCastMedia;
  }

  @Override
  public boolean shouldInjectDependencies() {
    // Dependencies are injected only when the partner config has no open service.
    return !ConfigExtensionsKt.hasOpenService(ThemeHelper.getPartnerConfig(this));
  }

  public final boolean isChromecastConnected() {
    CastManager castManager = this.castManager;
    // Any state other than DISCONNECTED counts as connected, and having no manager counts as not
    // connected.
    return castManager != null && castManager.getState() != CastManager.ConnectionState.DISCONNECTED;
  }

  public final CastManager.ConnectionState getCastSession() {
    CastManager.ConnectionState state;
    CastManager castManager = this.castManager;
    // Falls back to DISCONNECTED when there is no manager or its state is null.
    return (castManager == null || (state = castManager.getState()) == null) ? CastManager.ConnectionState.DISCONNECTED : state;
  }

  /**
   * Kotlin function reference to onCastingError, given to CastManager as its casting-error
   * callback; getOwner, getName and getSignature describe that target for Kotlin reflection.
   */
  private final class CastingErrorCallback extends FunctionReference implements Function0 {
    CastingErrorCallback(BaseCastActivity baseCastActivity) {
      // Arity 0, bound to the activity as receiver.
      super(0, baseCastActivity);
    }

    @Override
    public final Object invoke() {
      ((BaseCastActivity) this.receiver).onCastingError();
      return Unit.INSTANCE;
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(BaseCastActivity.class);
    }

    @Override
    public final String getName() {
      return "onCastingError";
    }

    @Override
    public final String getSignature() {
      return "onCastingError()V";
    }
  }

  private final class ConnectionStateCallback extends Lambda<Unit> implements Function1<CastManager.ConnectionState, Unit> {
    ConnectionStateCallback() {
      super(1);
    }

    @Override
    public final Unit invoke(CastManager.ConnectionState connectionState) {
      Intrinsics.checkParameterIsNotNull(connectionState, "state");
      LogExtensionsKt.log(BaseCastActivity.this, "Chromecast state changed: " + connectionState);
      // Refreshing the menu lets the cast button follow the new state, which is then handed to
      // EventBus.register.
      invalidateOptionsMenu();
      EventBus.register(connectionState);
      return Unit.INSTANCE;
    }
  }

  private final class ErrorCodeCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    ErrorCodeCallback() {
      super(1);
    }

    @Override
    public final Unit invoke(Integer status) {
      // Any status other than 1 shows the intro overlay. The Integer is unboxed for this test, so
      // a null status throws.
      if (status != 1) {
        showCastIntro();
      }
      return Unit.INSTANCE;
    }
  }

  /**
   * Function reference to showParentalControlDialog with arity 2, given to CastManager for PIN
   * prompts on blocked streams.
   */
  private final class ParentalControlCallback extends FunctionReference implements Function2 {
    ParentalControlCallback(BaseCastActivity baseCastActivity) {
      super(2, baseCastActivity);
    }

    @Override
    public final Object invoke(Object isPinCodeError, Object blockedStreamMediaInfo) {
      // Arguments arrive untyped: the first is cast to Boolean and unboxed, and the second must be
      // a non-null BlockedStreamMediaInfo.
      BlockedStreamMediaInfo mediaInfo = (BlockedStreamMediaInfo) blockedStreamMediaInfo;
      Intrinsics.checkParameterIsNotNull(mediaInfo, "p2");
      ((BaseCastActivity) this.receiver).showParentalControlDialog((Boolean) isPinCodeError, mediaInfo);
      return Unit.INSTANCE;
    }

    @Override
    public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(BaseCastActivity.class);
    }

    @Override
    public final String getName() {
      return "showParentalControlDialog";
    }

    @Override
    public final String getSignature() {
      return "showParentalControlDialog(ZLcom/bradatra/android/mamo/common/chromecast/model/BlockedStreamMediaInfo;)V";
    }
  }

  private final class ResetPinCallback extends Lambda<Unit> implements Function0<Unit> {
    ResetPinCallback() {
      super(0);
    }

    @Override
    public final Unit invoke() {
      // Passed to ParentalControlDialog as its reset action.
      showResetPinDialog();
      return Unit.INSTANCE;
    }
  }
}
