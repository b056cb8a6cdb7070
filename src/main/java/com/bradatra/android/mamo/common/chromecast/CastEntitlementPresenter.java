/*
 * Asks the entitlement service for a playback token for a cast asset and hands the token, with the
 * stored position, to the view as a playback request. The public entry points choose the asset id,
 * whether a PIN is sent, and which view callback gets PIN-related failures, then share one private
 * request routine. Every request subscription goes into one composite so that pause can cancel all
 * pending work at once. Results and errors are always delivered on the main thread.
 */
package com.bradatra.android.mamo.common.chromecast;

import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.common.chromecast.model.BlockedStreamMediaInfo;
import com.bradatra.android.mamo.common.chromecast.model.CastActiveTracks;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;
import com.bradatra.android.mamo.common.config.ApiErrorHandler;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.common.extensions.SubscriptionExtensionsKt;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class CastEntitlementPresenter implements CastCallbacks.PlaybackCallbacks {
    /**
     * Start position sent with every playback request. It is 0 until seekTo sets it, and only
     * seekTo changes it.
     */
    private long playbackPosition;
    private final CastCallbacks.ManagerCallbacks view;
    private final DataManager dataManager;
    /**
     * Holds every in-flight request so that pause can cancel them together.
     */
    private CompositeSubscription subscriptions;

    public CastEntitlementPresenter(CastCallbacks.ManagerCallbacks view, DataManager dataManager) {
        this.view = view;
        this.dataManager = dataManager;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public long getPosition() {
        return playbackPosition;
    }

    @Override
    public void seekTo(long position) {
        playbackPosition = position;
    }

    @Override
    public void play(CastMetadata castMetadata) {
        // No PIN is sent, so the request uses the plain entitlement call. A PinRequired error
        // reaches the view as onAuthorizationResult(true), and a WrongPin error as
        // onAuthorizationResult(false).
        fetchEntitlement(
                null,
                castMetadata.getAssetId(),
                response -> {
                    sendCastMetadataToView(response, castMetadata);
                    return Unit.INSTANCE;
                },
                isPinRequired -> {
                    getView().onAuthorizationResult(isPinRequired, castMetadata);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void loadStream(String userId) {
        // Calls resetPinCode for the user and ignores the emitted value. Only success or failure
        // is reported, as onStreamStarted or onStreamStopped.
        Subscription subscription = dataManager.getParentalControlService()
                .resetPinCode(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    getView().onStreamStarted();
                }, error -> {
                    getView().onStreamStopped();
                });
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    @Override
    public void loadBlockedStream(String pinCode, BlockedStreamMediaInfo blockedStreamMediaInfo) {
        // Unlike the metadata path, PIN failures go to onEntitlementResult, and a success carries
        // the blocked stream's initial track languages.
        fetchEntitlement(
                pinCode,
                blockedStreamMediaInfo.getPlayableId(),
                response -> {
                    sendBlockedStreamToView(response, blockedStreamMediaInfo);
                    return Unit.INSTANCE;
                },
                isPinRequired -> {
                    getView().onEntitlementResult(isPinRequired, blockedStreamMediaInfo);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void loadStreamWithMetadata(String pinCode, CastMetadata castMetadata) {
        fetchEntitlement(
                pinCode,
                castMetadata.getAssetId(),
                response -> {
                    sendCastMetadataToView(response, castMetadata);
                    return Unit.INSTANCE;
                },
                isPinRequired -> {
                    getView().onAuthorizationResult(isPinRequired, castMetadata);
                    return Unit.INSTANCE;
                });
    }

    private void sendBlockedStreamToView(EntitlementResponse entitlementResponse, BlockedStreamMediaInfo blockedStreamMediaInfo) {
        CastActiveTracks activeTracks = new CastActiveTracks(
                blockedStreamMediaInfo.getInitialTextTrackLanguage(),
                blockedStreamMediaInfo.getInitialAudioTrackLanguage()
        );
        // The cast metadata is rebuilt from the playable id alone. Every other field is null and
        // the final flag is true, so nothing else from the blocked stream info goes to the view.
        CastMetadata castMetadata = new CastMetadata(blockedStreamMediaInfo.getPlayableId(),
                null, null, null, null, null, true);
        view.onPlaybackRequested(castMetadata, entitlementResponse.getToken(), getPosition(), activeTracks);
    }

    private void sendCastMetadataToView(EntitlementResponse entitlementResponse, CastMetadata castMetadata) {
        // Passes null for the active tracks, unlike the blocked-stream path.
        view.onPlaybackRequested(castMetadata, entitlementResponse.getToken(), getPosition(), null);
    }

    private void fetchEntitlement(
            String pinCode,
            String playableId,
            Function1<? super EntitlementResponse, Unit> onSuccess,
            Function1<? super Boolean, Unit> onFailure) {
        // A null pinCode selects the overload without a PIN body. Any non-null value is wrapped in
        // an EntitlementPinBody and sent.
        Observable<EntitlementResponse> observable =
                pinCode != null
                        ? dataManager.getEntitlementService().fetchEntitlementRx(playableId, new EntitlementPinBody(pinCode))
                        : dataManager.getEntitlementService().fetchEntitlementRx(playableId);

        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // can call the view directly.
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onSuccess.invoke(response);
                }, error -> {
                    // Only ApiError reaches the view's onError. WrongPin maps to onFailure(false)
                    // and PinRequired to onFailure(true). Any other error is only logged, and the
                    // view gets no callback.
                    ApiErrorHandler.ErrorType errorType = ApiErrorHandler.INSTANCE.classify(error);
                    if (errorType instanceof ApiErrorHandler.ErrorType.ApiError) {
                        getView().onError(ApiErrorExtensionsKt.errorCodeFromBody(error),
                                ApiErrorExtensionsKt.userMessageOf(error));
                    } else if (errorType instanceof ApiErrorHandler.ErrorType.WrongPin) {
                        onFailure.invoke(false);
                    } else if (errorType instanceof ApiErrorHandler.ErrorType.PinRequired) {
                        onFailure.invoke(true);
                    } else {
                        LogExtensionsKt.logWarning(this, "Entitlement fail: " + error);
                    }
                });
        SubscriptionExtensionsKt.addTo(subscriptions, subscription);
    }

    @Override
    public void pause() {
        // clear unsubscribes every pending request and empties the composite, which stays usable.
        // Later play or load calls therefore still work after a pause, while results of cancelled
        // requests are never delivered.
        subscriptions.clear();
    }

    public final CastCallbacks.ManagerCallbacks getView() {
        return view;
    }
}
