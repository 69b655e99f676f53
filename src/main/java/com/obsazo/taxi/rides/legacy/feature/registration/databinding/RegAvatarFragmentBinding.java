/*
 * Binds layout/reg_avatar_fragment: a next button, a plus badge image and a RoundIconView avatar
 * under a ConstraintLayout root. Callers get the binding from an inflate overload or from bind()
 * on a root they already have. Either way the three views are resolved once and kept in final
 * fields, so no later lookup by id is needed.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_avatar_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegAvatarFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.button.LoadingButton regAvatarButtonNext;

    @NonNull
    public final ImageView regAvatarPlusBadge;

    /**
     * Typed as RoundIconView, so the view found under reg_avatar_view must be that class or a
     * subclass; otherwise the assignment in bind() throws ClassCastException.
     */
    @NonNull
    public final com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView regAvatarView;

    private RegAvatarFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull com.obsazo.taxi.rides.core.ui.button.LoadingButton regAvatarButtonNext, @NonNull ImageView regAvatarPlusBadge, @NonNull com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView regAvatarView) {
        this.rootView = rootView;
        this.regAvatarButtonNext = regAvatarButtonNext;
        this.regAvatarPlusBadge = regAvatarPlusBadge;
        this.regAvatarView = regAvatarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is not attached and its root gets no
        // LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the value returned is the layout's root and not the
        // parent.
        View root = inflater.inflate(R.layout.reg_avatar_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegAvatarFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each call sets id before its null check, so after a break id is the first missing one.
        // Example: with reg_avatar_plus_badge absent, the button is found, id becomes
        // R.id.reg_avatar_plus_badge, the avatar is not searched, and the message names
        // reg_avatar_plus_badge.
        missingId: {
            com.obsazo.taxi.rides.core.ui.button.LoadingButton regAvatarButtonNext = ViewBindings.findChildViewById(rootView, id = R.id.reg_avatar_button_next);
            if (regAvatarButtonNext == null) {
                break missingId;
            }

            ImageView regAvatarPlusBadge = ViewBindings.findChildViewById(rootView, id = R.id.reg_avatar_plus_badge);
            if (regAvatarPlusBadge == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView regAvatarView = ViewBindings.findChildViewById(rootView, id = R.id.reg_avatar_view);
            if (regAvatarView == null) {
                break missingId;
            }

            return new RegAvatarFragmentBinding((ConstraintLayout) rootView, regAvatarButtonNext, regAvatarPlusBadge, regAvatarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
