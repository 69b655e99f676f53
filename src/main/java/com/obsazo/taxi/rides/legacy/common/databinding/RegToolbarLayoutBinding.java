/*
 * Exposes the registration toolbar's back button and skip container as fields over a
 * ConstraintLayout root. Both are filled by bind(), which both inflate overloads call after
 * inflating layout/reg_toolbar_layout.
 */
package com.obsazo.taxi.rides.legacy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_toolbar_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegToolbarLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton backButton;

    /**
     * Held as a plain View, so callers get only View methods, such as visibility and click
     * listeners, without a cast.
     */
    @NonNull
    public final View regContainerSkip;

    private RegToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backButton, @NonNull View regContainerSkip) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.regContainerSkip = regContainerSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build the root's LayoutParams from, so the
        // root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching is done by hand so that the layout's own root, not the
        // parent, reaches bind().
        View root = inflater.inflate(R.layout.reg_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first miss: with both views gone, the
        // error names back_button, never reg_container_skip.
        missingId: {
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id = R.id.back_button);
            if (backButton == null) {
                break missingId;
            }

            View regContainerSkip = ViewBindings.findChildViewById(rootView, id = R.id.reg_container_skip);
            if (regContainerSkip == null) {
                break missingId;
            }

            // Both views were found; the root itself must still be a ConstraintLayout or this cast
            // throws.
            return new RegToolbarLayoutBinding((ConstraintLayout) rootView, backButton, regContainerSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
