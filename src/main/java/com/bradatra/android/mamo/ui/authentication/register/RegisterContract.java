/*
 * Narrows the sign-in contracts to Register methods. The view's getInputComponents is what
 * RegistrationPresenter calls when the username is already in conflict.
 */
package com.bradatra.android.mamo.ui.authentication.register;

import com.bradatra.android.mamo.api.model.Register;
import com.bradatra.android.mamo.ui.authentication.presenter.SignInContract;

public interface RegisterContract {
    interface RegisterPresenterContract extends SignInContract.Presenter<Register> {
    }

    interface RegisterView extends SignInContract.View2<Register> {
        void getInputComponents();
    }
}
