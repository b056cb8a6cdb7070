/*
 * Loads a user's email opt-in flag and saves changes to it. loadUser fetches the user and passes
 * the flag to the view, and ignores errors through the shared ErrorHandler. updateEmailOptIn
 * cancels any running request and sends the new flag. If the save fails, it asks the view to
 * revert. Both run on the IO scheduler with callbacks on the main thread, and share one
 * subscription field that onStop cancels.
 */
package com.bradatra.android.mamo.ui.settings.sections;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.api.service.user.model.User;
import com.bradatra.api.service.user.model.UserUpdate;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class EmailOptInPresenter implements SettingsContract.Presenter {
    private final SettingsContract.View view;
    private final DataManager dataManager;
    /**
     * Shared by loads and updates, so it refers only to the request started last.
     */
    private Subscription subscription;

    public EmailOptInPresenter(SettingsContract.View view, DataManager dataManager) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        this.view = view;
        this.dataManager = dataManager;
    }

    @Override
    public void onStart() {
        // Uses the contract's default onStart, which does nothing.
        SettingsContract.Presenter.DefaultImpls.onStart(this);
    }

    @Override
    public void onStop() {
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }
    }

    @Override
    public void loadUser(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.subscription = this.dataManager.getUserService().getUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Action1) new Action1() {
                public final void handleUser(User user) {
                    SettingsContract.View emailOptInView = EmailOptInPresenter.this.view;
                    Intrinsics.checkExpressionValueIsNotNull(user, "it");
                    emailOptInView.setEmailOptIn(user.isEmailOptIn());
                }

                @Override
                public void call(Object o) {
                    handleUser((User) o);
                }
            }, (Action1) ErrorHandler.errorHandler);
    }

    @Override
    public void updateEmailOptIn(String userId, final boolean emailOptInStatus) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        UserUpdate userUpdate = new UserUpdate();
        userUpdate.setEmailOptIn(emailOptInStatus);
        // Cancelling first stops a pending load from later overwriting the toggle with the old
        // value. It also stops an earlier update's failure from reverting the newer choice.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

        this.subscription = this.dataManager.getUserService().updateUser(userId, userUpdate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Action1) SuccessHandler.successHandler, (Action1) new Action1() {
                public final void handleError(Throwable it) {
                    EmailOptInPresenter.this.view.revertEmailOptIn(emailOptInStatus);
                }

                @Override
                public void call(Object o) {
                    handleError((Throwable) o);
                }
            });
    }
}
