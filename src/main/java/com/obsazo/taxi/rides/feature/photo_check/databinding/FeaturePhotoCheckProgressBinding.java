/*
 * Wraps the loading overlay layout, a FrameLayout root with one ProgressBar. Three other bindings
 * in this package reach it by calling bind on the view they find under photo_check_content, and it
 * can also be inflated on its own. Its fields are set only through bind, so photoCheckProgress is
 * never null.
 */
package com.obsazo.taxi.rides.feature.photo_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/feature_photo_check_progress.xml (the photo-check screens' loading overlay,
 * included as photo_check_content), written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturePhotoCheckProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar photoCheckProgress;

    private FeaturePhotoCheckProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar photoCheckProgress) {
        this.rootView = rootView;
        this.photoCheckProgress = photoCheckProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturePhotoCheckProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturePhotoCheckProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the FrameLayout itself; attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.feature_photo_check_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturePhotoCheckProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a failure always names photo_check_progress. For an
            // included layout, rootView is the include's root and the search runs below it.
            ProgressBar photoCheckProgress = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_progress);
            if (photoCheckProgress == null) {
                break missingId;
            }

            // The cast expects the include's root to be a FrameLayout; a root of another type
            // fails here rather than at the id check.
            return new FeaturePhotoCheckProgressBinding((FrameLayout) rootView, photoCheckProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
