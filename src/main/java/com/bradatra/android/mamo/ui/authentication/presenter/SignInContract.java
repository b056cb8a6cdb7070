/*
 * Declares the contract between a sign-in presenter and its view. The presenter takes method
 * choices, entered data, activity results and saved instance state. The view renders sign-in
 * methods, input groups, messages and errors, can ask for an e-mail, and receives the signed-in
 * session.
 */
package com.bradatra.android.mamo.ui.authentication.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradatra.android.mamo.api.model.InputGroup;
import com.bradatra.android.mamo.api.model.SignInMethod;
import com.bradatra.android.mamo.common.auth.AuthFlow;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;
import com.bradatra.api.service.signin.model.BradatraSession;

import java.util.List;
import java.util.Map;

public interface SignInContract {


    /**
     * The method type T is unconstrained here, while View requires T to extend SignInMethod. The
     * presenter also receives lifecycle events through LifecycleListener.
     */
    interface Presenter<T> extends LifecycleListener {
        void selectMethod(T method);
        void sendSignUpData(Map<String, ? extends Object> data);
        void updateEmail(String email);
        boolean isRegisterEnabled();
        boolean hasActiveSession();
        String localize(String key);
        Object getExtra(String key);
        void startSignIn(Activity activity, AuthFlow authFlow);
        void handleResult(Map<String, ? extends Object> result);
        void saveInstanceState(Bundle outState);
        void onActivityResult(int requestCode, int resultCode, Intent data);
        void onResume();
        void restoreInstanceState(Bundle savedInstanceState);
    }

    /**
     * showMessage takes ready text with a duration, while showMessageRes takes a string resource
     * id.
     */
    public static interface View<T extends SignInMethod> {
        void showInputGroup(InputGroup inputGroup, String text, boolean flag);
        void showException(Throwable throwable);
        void showMessage(String message, int duration);
        void showSignInMethods(List<? extends AuthFlow> authFlows, List<? extends T> methods, boolean flag);
        void onSignInResult(Map<String, ? extends Object> result);
        void showMessageRes(int messageRes);
        void askForEmail();
        void onSignedIn(BradatraSession bradatraSession);
        String getProviderName();
    }

    /**
     * The view a presenter drives: the screen of one method type T.
     */
    interface View2<T extends SignInMethod> extends View<T> {
    }
}
