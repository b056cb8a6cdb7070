/*
 * Presenter for the login screen: it turns the chosen Login method's flat field list into pages,
 * renders the current page through the view, and maps request failures either to a fixed message
 * or to a general error dialog. selectMethod must run before showLoading, because showLoading
 * throws until selectMethod has set both the current sign-in method and the input groups. The
 * paging state (current index and whether more groups follow) lives in AuthenticationPresenter and
 * is only read here.
 */
package com.bradatra.android.mamo.ui.authentication.login;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.data.PioneerService;
import com.bradatra.android.mamo.api.model.InputField;
import com.bradatra.android.mamo.api.model.InputGroup;
import com.bradatra.android.mamo.api.model.Login;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.SignInMethod;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.ui.authentication.input.ForgotPasswordLabelView;
import com.bradatra.android.mamo.ui.authentication.input.LoginIdentifierLabelView;
import com.bradatra.android.mamo.ui.authentication.presenter.AuthenticationPresenter;
import com.bradatra.android.mamo.ui.authentication.presenter.SignInContract;
import com.bradatra.api.base.request.ApiRequestException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LoginPresenter extends AuthenticationPresenter<Login> implements LoginContract.LoginPresenterContract {

    public LoginContract.LoginView getView2() {
        return this.view2;
    }

    /**
     * The view is held with its narrower type, so login-only calls such as getInputComponents need
     * no cast. getView returns this same object.
     */
    private final LoginContract.LoginView view2;

    @Override
    public void selectMethod(Login signInMethod) {
        Intrinsics.checkParameterIsNotNull(signInMethod, "signInMethod");
        // The base call records the current sign-in method, which showLoading at the end depends
        // on.
        super.selectMethod(signInMethod);
        Iterable<InputField> inputFields = signInMethod.getInputFields();
        // The size is only a capacity hint: the field count, or 10 when the iterable has no known
        // size.
        Collection<InputGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inputFields, 10));

        // The first field is a page of its own; every later field sits between
        // an identifier label and a forgot-password label.
        int index = 0;
        for (InputField it : inputFields) {
            int nextIndex = index + 1;
            // Guards against the int counter wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            List destination;
            if (index == 0) {
                destination = CollectionsKt.listOf(it);
            } else {
                // Both label entries reuse the first field's placeholder and key and leave the
                // other arguments null. For example, fields [email, password] give pages [email]
                // and [identifier label, password, forgot-password label].
                InputField firstInputField = CollectionsKt.first(signInMethod.getInputFields());
                destination = CollectionsKt.listOf(new InputField[]{new InputField(LoginIdentifierLabelView.Companion.getLabel(), firstInputField.getPlaceholder(), firstInputField.getKey(), null, null, null, null), it, new InputField(ForgotPasswordLabelView.Companion.getLabel(), firstInputField.getPlaceholder(), firstInputField.getKey(), null, null, null, null)});
            }
            // Every page gets the view's provider name as its title and an empty subtitle.
            groups.add(new InputGroup(this.getView2().getProviderName(), "", destination));
            index = nextIndex;
        }

        this.setInputGroups((List) groups);
        // Renders the first page straight away, with the image shown.
        this.showLoading(true);
    }

    @Override
    public void showLoading(boolean showImage) {
        SignInMethod currentSignInMethod = this.getCurrentSignInMethod();
        if (currentSignInMethod == null)
            throw new IllegalStateException("Current sign in method needs to be set before starting rendering page".toString());
        else {
            Login login = (Login) currentSignInMethod;
            List<InputGroup> groups = this.getInputGroups();
            if (groups == null)
                throw new IllegalStateException("Curated input groups needs to be set before starting rendering page".toString());
            else {
                // The button shows the method's next label while more groups remain and its done
                // label on the last page. With two pages, page one shows next and page two shows
                // done.
                String label = this.hasMoreInputGroups() ? login.getNextLabel() : login.getDoneLabel();
                LoginContract.LoginView view = this.getView2();
                // The page is taken at the current index kept by the base class.
                view.showInputGroup(groups.get(this.getInputGroupIndex()), label, showImage);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        int errorCode = ApiErrorExtensionsKt.getErrorCode2(throwable);
        switch (errorCode) {
            default:
                this.getView2().showException(throwable);
                break;
            // Login-failed, unauthorized and not-found share one branch. Every other code goes to
            // showException and its general error text.
            case ApiRequestException.LOGIN_FAILED:
            case ApiRequestException.UNAUTHORIZED:
            case ApiRequestException.NOT_FOUND:
                this.getView2().getInputComponents();
        }

    }

    @Override
    public List<Login> getSignInMethods() {
        List<Login> loginMethods = this.getPartnerConfig().getFeatures().getLoginMethods();
        // A partner config without login methods cannot drive this presenter; the first call here
        // throws.
        if (loginMethods == null)
            throw new IllegalStateException("Need login to create LoginPresenter".toString());
        else
            return loginMethods;
    }

    @Override
    public SignInContract.View2 getView() {
        return view2;
    }

    public LoginPresenter(LoginContract.LoginView view2, PartnerConfig partnerConfig, PioneerService pioneerService, String userAgent) {
        // In Java, super has to come first, so the null checks below run only after the base
        // constructor has already received the arguments.
        super((SignInContract.View2) view2, partnerConfig, pioneerService, userAgent);

        Intrinsics.checkParameterIsNotNull(view2, "view");
        Intrinsics.checkParameterIsNotNull(partnerConfig, "partnerConfig");
        Intrinsics.checkParameterIsNotNull(pioneerService, "pioneerService");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        this.view2 = view2;
    }
}
