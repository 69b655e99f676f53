/*
 * Wraps the inflated no-permission screen, a ConstraintLayout root with an action button and a
 * back button, both exposed as final non-null fields. inflate always goes through bind, the only
 * caller of the private constructor, so a binding never holds a missing button. The caller decides
 * whether the new tree is added to a parent.
 */
package com.obsazo.taxi.rides.feature.photo_check.databinding;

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
 * View binding of layout/feature_photo_check_fragment_no_permission.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturePhotoCheckFragmentNoPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialButton backButton;

    private FeaturePhotoCheckFragmentNoPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialButton backButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturePhotoCheckFragmentNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentNoPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind gets the layout root itself; when attachToParent
        // is true, parent must not be null, because addView is then called on it.
        View root = inflater.inflate(R.layout.feature_photo_check_fragment_no_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentNoPermissionBinding bind(@NonNull View rootView) {
        // id records the id of the lookup in progress, so after a break it names the missing
        // button. action_button is checked first, so with both buttons absent the message names
        // action_button.
        int id;
        missingId: {
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id = R.id.back_button);
            if (backButton == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast expects a ConstraintLayout root.
            return new FeaturePhotoCheckFragmentNoPermissionBinding((ConstraintLayout) rootView, actionButton, backButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
