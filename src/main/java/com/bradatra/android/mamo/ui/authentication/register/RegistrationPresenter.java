/*
 * Presenter for registration: it breaks each group of the chosen Register method into pages of up
 * to three fields, marks required fields with an asterisk, and renders pages with a numbered next
 * label. selectMethod fills the state that showLoading reads, so calling showLoading first throws.
 * Failures split two ways: a username conflict gets the view's fixed message, and every other
 * error goes to showException. The paging index and the has-more check live in
 * AuthenticationPresenter.
 */
package com.bradatra.android.mamo.ui.authentication.register;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bradatra.android.mamo.api.data.PioneerService;
import com.bradatra.android.mamo.api.model.InputField;
import com.bradatra.android.mamo.api.model.InputGroup;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.Register;
import com.bradatra.android.mamo.api.model.SignInMethod;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.ui.authentication.presenter.AuthenticationPresenter;
import com.bradatra.android.mamo.ui.authentication.presenter.SignInContract;
import com.bradatra.api.base.request.ApiRequestException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RegistrationPresenter extends AuthenticationPresenter<Register> implements RegisterContract.RegisterPresenterContract {
    /**
     * Companion has only its constructors, no fields or methods. This is the one place an instance
     * is created.
     */
    public static final RegistrationPresenter.Companion companion = new RegistrationPresenter.Companion((DefaultConstructorMarker) null);

    public RegisterContract.RegisterView getView3() {
        return this.view3;
    }

    /**
     * The view is held with its narrower type, so getInputComponents needs no cast. getView
     * returns this same object.
     */
    private final RegisterContract.RegisterView view3;

    @Override
    public void selectMethod(Register signInMethod) {
        Intrinsics.checkParameterIsNotNull(signInMethod, "signInMethod");
        // The base call records the current sign-in method, which showLoading at the end depends
        // on.
        super.selectMethod(signInMethod);
        Iterable<InputGroup> inputGroups = signInMethod.getInputGroups();

        // Every group is split into pages of at most three fields
        Collection pages = new ArrayList();
        for (InputGroup group : inputGroups) {
            // Splits the group's fields into chunks of at most three. For example, 7 fields give
            // chunks of 3, 3 and 1, and an empty group gives no pages.
            Iterable chunks = (Iterable) CollectionsKt.chunked((Iterable) group.getInputFields(), 3);
            Collection groupPages = new ArrayList(CollectionsKt.collectionSizeOrDefault(chunks, 10));
            for (List chunk : (Iterable<List>) chunks) {
                // Each page keeps its source group's title and subtitle.
                groupPages.add(new InputGroup(group.getTitle(), group.getSubtitle(), chunk));
            }

            // Pages from all groups are appended in order. Groups of 7 and 2 fields give 4 pages.
            CollectionsKt.addAll(pages, (Iterable) ((List) groupPages));
        }

        this.setInputGroups((List) pages);
        List<InputGroup> groups = this.getInputGroups();
        if (groups != null) {
            // Required fields get an asterisk after their placeholder
            for (InputGroup group : groups) {
                for (InputField field : group.getInputFields()) {
                    // Pages hold the method's own InputField objects, so this edits them in place.
                    // The endsWith check stops a second asterisk when the same method is selected
                    // again. A required value of null or false leaves the field alone. For
                    // example, "Email" becomes "Email*".
                    if (Intrinsics.areEqual(field.getRequired(), Boolean.valueOf(true)) && !StringsKt.endsWith(field.getPlaceholder(), "*", false))
                        field.setPlaceholder(field.getPlaceholder() + "*");
                }
            }
        }

        // Renders the first page straight away, with the image shown.
        this.showLoading(true);
    }

    @Override
    public void showLoading(boolean showImage) {
        SignInMethod currentSignInMethod = this.getCurrentSignInMethod();
        if (currentSignInMethod == null)
            throw new IllegalStateException("Current sign in method needs to be set before starting rendering page".toString());
        else {
            Register registration = (Register) currentSignInMethod;
            List<InputGroup> inputGroups = this.getInputGroups();
            if (inputGroups == null)
                throw new IllegalStateException("Curated input groups needs to be set before starting rendering page".toString());
            else {
                // The numbered label is built by direct concatenation. With 4 pages, index 0 shows
                // next label + "(1/4)", for example "Next(1/4)", and the last page shows the done
                // label.
                String label = this.hasMoreInputGroups() ? Intrinsics.stringPlus(registration.getNextLabel(), (Object) ("(" + (this.getInputGroupIndex() + 1) + "/" + inputGroups.size() + ")")) : registration.getDoneLabel();
                RegisterContract.RegisterView view = this.getView3();
                // The page is taken at the current index kept by the base class.
                view.showInputGroup(inputGroups.get(this.getInputGroupIndex()), label, showImage);
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // Only USERNAME_IN_CONFLICT gets the fixed message; every other code, including ones the
        // extension reads as unknown, goes to showException.
        if (ApiErrorExtensionsKt.getErrorCode2(throwable) != ApiRequestException.USERNAME_IN_CONFLICT) {
            RegisterContract.RegisterView view = this.getView3();
            view.showException(throwable);
        } else
            this.getView3().getInputComponents();
    }

    @Override
    public List<Register> getSignInMethods() {
        // A partner config without register methods cannot drive this presenter; the first call
        // here throws.
        List<Register> registerMethods = this.getPartnerConfig().getFeatures().getRegisterMethods();
        if (registerMethods == null)
            throw new IllegalStateException("Need register to create RegistrationPresenter".toString());
        else
            return registerMethods;
    }

    @Override
    public SignInContract.View2 getView() {
        return view3;
    }

    public RegistrationPresenter(RegisterContract.RegisterView view3, PartnerConfig partnerConfig, PioneerService pioneerService, String userAgent) {
        // In Java, super has to come first, so the null checks below run only after the base
        // constructor has already received the arguments.
        super((SignInContract.View2) view3, partnerConfig, pioneerService, userAgent);

        Intrinsics.checkParameterIsNotNull(view3, "view");
        Intrinsics.checkParameterIsNotNull(partnerConfig, "partnerConfig");
        Intrinsics.checkParameterIsNotNull(pioneerService, "pioneerService");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        this.view3 = view3;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
