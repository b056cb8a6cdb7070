/*
 * Fetches the partner config and then the localization for the splash view, turning each result
 * into a view callback. loadPartnerConfig subscribes with two function-reference classes wrapped
 * in FunctionActionAdapter, which lead to handleFetchingPartnerConfigSuccess or
 * handleFetchingPartnerConfigFailed. Success either stops at a forced update or applies and stores
 * the config and calls proceedToNext, which in SplashActivity calls loadLocalization. Both loads
 * store their Subscription in one field, so onStop cancels only whichever was started last.
 */
package com.bradatra.android.mamo.ui.splash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.model.ForceUpdate;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.api.service.config.model.LocalizationResponse;

public final class SplashPresenterImpl implements SplashContract.SplashPresenter {

    private final SplashContract.SplashView view;

    private final DataManager dataManager;

    /**
     * Shared by both loads; each subscribe overwrites it.
     */
    private Subscription subscription;

    private final void handleFetchingPartnerConfigSuccess(PartnerConfig partnerConfig) {
        ForceUpdate forceUpdate = partnerConfig.getForceUpdate();
        // Example: a config whose force update has an Android URL goes straight to the update
        // dialog; a missing force update or a null Android entry means no forced update.
        String url = forceUpdate != null
                ? forceUpdate.getAndroid()
                : null;

        if (url != null) {
            view.showForceUpdate(url);
        } else {
            // Theme colors are derived and applied before the view stores the config and moves on,
            // so later screens start with the partner's settings.
            ConfigHelper.INSTANCE.applyConfig(partnerConfig, ConfigHelper.INSTANCE.getThemeColors(partnerConfig));
            view.storePartnerConfig(partnerConfig);
            view.proceedToNext();
        }
    }

    private final void handleFetchingPartnerConfigFailed(Throwable throwable) {
        // A config saved earlier takes the same path as a fresh one, including its force update
        // check; only when nothing is stored does startup fail with the original error.
        PartnerConfig storedPartnerConfig = view.getStoredPartnerConfig();
        if (storedPartnerConfig != null) {
            handleFetchingPartnerConfigSuccess(storedPartnerConfig);
        } else {
            view.showStartupError(throwable);
        }
    }

    @Override
    public void onStart() {
        // The default start does nothing, so loading is driven by the view calling
        // loadPartnerConfig rather than by onStart.
        SplashContract.SplashPresenter.PresenterDefaults.start(this);
    }

    @Override
    public void onStop() {
        Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void loadPartnerConfig() {
        // Fetched on the IO scheduler and delivered on the main thread, so the handlers may call
        // the view directly.
        Observable<PartnerConfig> observable = dataManager.getPioneerService()
                .getPartnerConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Function reference to handleFetchingPartnerConfigSuccess
        final class PartnerConfigSuccess extends FunctionReference implements Function1 {
            /**
             * Binds this presenter as the receiver with one parameter; invoke casts the receiver
             * back to call the success handler.
             */
            PartnerConfigSuccess(SplashPresenterImpl presenter) {
                super(1, presenter);
            }

            @Override
            public Object invoke(Object o) {
                invoke((PartnerConfig) o);
                return Unit.INSTANCE;
            }

            public final void invoke(PartnerConfig p1) {
                // A null config fails here with an exception before the handler runs.
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((SplashPresenterImpl) receiver).handleFetchingPartnerConfigSuccess(p1);
            }

            /**
             * getOwner, getName and getSignature only identify the referenced handler; invoke is
             * what calls it.
             */
            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SplashPresenterImpl.class);
            }

            @Override
            public final String getName() {
                return "handleFetchingPartnerConfigSuccess";
            }

            @Override
            public final String getSignature() {
                return "handleFetchingPartnerConfigSuccess(Lcom/bradatra/android/mamo/api/model/PartnerConfig;)V";
            }
        }

        // Function reference to handleFetchingPartnerConfigFailed
        final class PartnerConfigFailure extends FunctionReference implements Function1 {
            /**
             * Same binding as PartnerConfigSuccess, but errors are routed to
             * handleFetchingPartnerConfigFailed.
             */
            PartnerConfigFailure(SplashPresenterImpl presenter) {
                super(1, presenter);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable p1) {
                Intrinsics.checkParameterIsNotNull(p1, "p1");
                ((SplashPresenterImpl) receiver).handleFetchingPartnerConfigFailed(p1);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(SplashPresenterImpl.class);
            }

            @Override
            public final String getName() {
                return "handleFetchingPartnerConfigFailed";
            }

            @Override
            public final String getSignature() {
                return "handleFetchingPartnerConfigFailed(Ljava/lang/Throwable;)V";
            }
        }

        // FunctionActionAdapter turns each Kotlin function into the Action1 that subscribe takes
        // for value and error events.
        subscription = observable.subscribe(
                new FunctionActionAdapter(new PartnerConfigSuccess(this)),
                new FunctionActionAdapter(new PartnerConfigFailure(this)));
    }

    @Override
    public void loadLocalization() {
        // Uses the same threading as the config load, so view callbacks run on the main thread.
        Observable<LocalizationResponse> observable = dataManager.getConfigService()
                .getLocalization()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        subscription = observable.subscribe(new Action1<LocalizationResponse>() {
            @Override
            public void call(LocalizationResponse localizationResponse) {
                // Success and failure both end in a view callback; the view decides whether a
                // failure blocks startup.
                view.storeLocalization(localizationResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.handleLocalizationError(throwable);
            }
        });
    }

    public final SplashContract.SplashView getView() {
        return view;
    }

    /**
     * Both dependencies are required and checked for null when the presenter is built.
     */
    public SplashPresenterImpl(SplashContract.SplashView view, DataManager dataManager) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");

        this.view = view;
        this.dataManager = dataManager;
    }
}
