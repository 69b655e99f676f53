/*
 * Binds layout/authorization_enter_code_fragment to typed fields for its code input, overlay view,
 * resend control and title. The inflate overloads inflate that layout and hand the root to bind(),
 * which resolves the four views in a fixed order under a ConstraintLayout root. A binding is
 * returned only when every one of them is present, so each final field is non-null.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/authorization_enter_code_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class AuthorizationEnterCodeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.edit_text.CodeEditText authorizationAuthcodeEdittextCode;

    /**
     * Typed only as View, so whatever class the layout uses for it is hidden from callers.
     */
    @NonNull
    public final View authorizationOverlay;

    @NonNull
    public final com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view.ResendCodeView resendView;

    @NonNull
    public final TextView titleText;

    private AuthorizationEnterCodeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull com.obsazo.taxi.rides.core.ui.edit_text.CodeEditText authorizationAuthcodeEdittextCode, @NonNull View authorizationOverlay, @NonNull com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view.ResendCodeView resendView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.authorizationAuthcodeEdittextCode = authorizationAuthcodeEdittextCode;
        this.authorizationOverlay = authorizationOverlay;
        this.resendView = resendView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorizationEnterCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false; the root then has no parent and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthorizationEnterCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false in this call: inflating attached would hand back the
        // parent instead of the layout root, and bind() needs the root.
        View root = inflater.inflate(R.layout.authorization_enter_code_fragment, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent ends in a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorizationEnterCodeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup leave with a single break; id then holds the id
        // of that lookup, as each call assigns it before the null test. Example: if resend_view is
        // absent, the first two lookups succeed, id becomes R.id.resend_view, and title_text is
        // never looked up.
        missingId: {
            com.obsazo.taxi.rides.core.ui.edit_text.CodeEditText authorizationAuthcodeEdittextCode = ViewBindings.findChildViewById(rootView, id = R.id.authorization_authcode_edittext_code);
            if (authorizationAuthcodeEdittextCode == null) {
                break missingId;
            }

            View authorizationOverlay = ViewBindings.findChildViewById(rootView, id = R.id.authorization_overlay);
            if (authorizationOverlay == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view.ResendCodeView resendView = ViewBindings.findChildViewById(rootView, id = R.id.resend_view);
            if (resendView == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // The root cast happens last, so a root of another type throws ClassCastException only
            // when all four children exist.
            return new AuthorizationEnterCodeFragmentBinding((ConstraintLayout) rootView, authorizationAuthcodeEdittextCode, authorizationOverlay, resendView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
