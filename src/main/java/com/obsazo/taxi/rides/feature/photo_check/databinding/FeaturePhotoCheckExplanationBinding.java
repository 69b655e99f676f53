/*
 * Wraps the inflated explanation screen, a ConstraintLayout root holding a title, a subtitle, an
 * icon and one MaterialButton, and exposes each of them as a final non-null field. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so an instance
 * exists only once all four children have been found. The one-argument inflate returns a detached
 * tree, while the three-argument one can also add it to a parent.
 */
package com.obsazo.taxi.rides.feature.photo_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/feature_photo_check_explanation.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturePhotoCheckExplanationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialButton button;

    private FeaturePhotoCheckExplanationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull ImageView icon, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.icon = icon;
        this.button = button;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturePhotoCheckExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturePhotoCheckExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is asked for, so inflate returns
        // the layout's own root rather than the parent, and that root is what bind receives. Here
        // parent only supplies layout params, and attachToParent true needs a non-null parent for
        // the addView below.
        View root = inflater.inflate(R.layout.feature_photo_check_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturePhotoCheckExplanationBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before its null check, so a break leaves id naming the view that
        // was missing; if icon is absent, id is R.id.icon and the message carries that resource
        // name.
        int id;
        missingId: {
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            ImageView icon = ViewBindings.findChildViewById(rootView, id = R.id.icon);
            if (icon == null) {
                break missingId;
            }

            MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
            if (button == null) {
                break missingId;
            }

            // The cast expects the layout root to be a ConstraintLayout, matching the field and
            // getRoot types.
            return new FeaturePhotoCheckExplanationBinding((ConstraintLayout) rootView, subtitleView, titleView, icon, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
