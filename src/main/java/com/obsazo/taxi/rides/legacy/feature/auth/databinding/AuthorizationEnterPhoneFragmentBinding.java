/*
 * Binds layout/authorization_enter_phone_fragment: the change-server text, an overlay, a next
 * button, the included phone layout and a title, all under a ConstraintLayout root. The included
 * phone field is held not as a view but as its own UiPhoneLayoutBinding. That binding is built by
 * handing the found view to UiPhoneLayoutBinding.bind(), so its inner views are reached through
 * authorizationPhoneLayout.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/authorization_enter_phone_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class AuthorizationEnterPhoneFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView authorizationChangeServer;

    @NonNull
    public final View authorizationOverlay;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.button.LoadingButton authorizationPhoneBtnNext;

    /**
     * A nested binding; getRoot() on it is the view found under authorization_phone_layout.
     */
    @NonNull
    public final UiPhoneLayoutBinding authorizationPhoneLayout;

    @NonNull
    public final TextView titleText;

    private AuthorizationEnterPhoneFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorizationChangeServer, @NonNull View authorizationOverlay, @NonNull com.obsazo.taxi.rides.core.ui.button.LoadingButton authorizationPhoneBtnNext, @NonNull UiPhoneLayoutBinding authorizationPhoneLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.authorizationChangeServer = authorizationChangeServer;
        this.authorizationOverlay = authorizationOverlay;
        this.authorizationPhoneBtnNext = authorizationPhoneBtnNext;
        this.authorizationPhoneLayout = authorizationPhoneLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorizationEnterPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthorizationEnterPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so the returned view is this layout's root; the parent
        // is only used for the root's layout parameters.
        View root = inflater.inflate(R.layout.authorization_enter_phone_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorizationEnterPhoneFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in field order; the first null breaks out with id still naming that view,
        // which the code after the block turns into the error message.
        missingId: {
            TextView authorizationChangeServer = ViewBindings.findChildViewById(rootView, id = R.id.authorization_change_server);
            if (authorizationChangeServer == null) {
                break missingId;
            }

            View authorizationOverlay = ViewBindings.findChildViewById(rootView, id = R.id.authorization_overlay);
            if (authorizationOverlay == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.core.ui.button.LoadingButton authorizationPhoneBtnNext = ViewBindings.findChildViewById(rootView, id = R.id.authorization_phone_btn_next);
            if (authorizationPhoneBtnNext == null) {
                break missingId;
            }

            // The include is first checked by its own id, so a missing include is reported as
            // authorization_phone_layout rather than as one of its inner views.
            View authorizationPhoneLayout = ViewBindings.findChildViewById(rootView, id = R.id.authorization_phone_layout);
            if (authorizationPhoneLayout == null) {
                break missingId;
            }
            // The nested bind() throws on its own if a view inside the include is missing or the
            // included root is not an EditTextLayout; that exception passes through uncaught, and
            // title_text is then never looked up.
            UiPhoneLayoutBinding binding_authorizationPhoneLayout = UiPhoneLayoutBinding.bind(authorizationPhoneLayout);

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // The raw included view is not kept; only the nested binding is passed on.
            return new AuthorizationEnterPhoneFragmentBinding((ConstraintLayout) rootView, authorizationChangeServer, authorizationOverlay, authorizationPhoneBtnNext, binding_authorizationPhoneLayout, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
