/*
 * Narrows the generic sign-in presenter and view contracts to Login methods. The view adds
 * getInputComponents, which LoginPresenter calls on credential failures.
 */
package com.bradatra.android.mamo.ui.authentication.login;

import com.bradatra.android.mamo.api.model.Login;
import com.bradatra.android.mamo.ui.authentication.presenter.SignInContract;

public interface LoginContract {
    interface LoginPresenterContract extends SignInContract.Presenter<Login> {
    }

    interface LoginView extends SignInContract.View2<Login> {
        void getInputComponents();
    }
}
