package com.obsazo.taxi.rides.legacy.feature.registration.databinding;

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
 * View binding of layout/reg_no_permission_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegNoPermissionFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView explanation;

    @NonNull
    public final android.widget.ImageView picture;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final MaterialButton grantButton;

    @NonNull
    public final MaterialButton openSettingsButton;

    @NonNull
    public final View regContainerSkip;

    private RegNoPermissionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton backButton, @NonNull MaterialButton grantButton, @NonNull MaterialButton openSettingsButton, @NonNull View regContainerSkip, @NonNull android.widget.ImageView picture, @NonNull android.widget.TextView explanation) {
        this.rootView = rootView;
        this.explanation = explanation;
        this.picture = picture;
        this.backButton = backButton;
        this.grantButton = grantButton;
        this.openSettingsButton = openSettingsButton;
        this.regContainerSkip = regContainerSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegNoPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegNoPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reg_no_permission_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegNoPermissionFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id = R.id.back_button);
            if (backButton == null) {
                break missingId;
            }

            MaterialButton grantButton = ViewBindings.findChildViewById(rootView, id = R.id.grant_button);
            if (grantButton == null) {
                break missingId;
            }

            MaterialButton openSettingsButton = ViewBindings.findChildViewById(rootView, id = R.id.open_settings_button);
            if (openSettingsButton == null) {
                break missingId;
            }

            View regContainerSkip = ViewBindings.findChildViewById(rootView, id = R.id.reg_container_skip);
            if (regContainerSkip == null) {
                break missingId;
            }
            android.widget.ImageView picture = ViewBindings.findChildViewById(rootView, id = R.id.picture);
            if (picture == null) {
                break missingId;
            }
            android.widget.TextView explanation = ViewBindings.findChildViewById(rootView, id = R.id.explanation);
            if (explanation == null) {
                break missingId;
            }

            return new RegNoPermissionFragmentBinding((ConstraintLayout) rootView, backButton, grantButton, openSettingsButton, regContainerSkip, picture, explanation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
