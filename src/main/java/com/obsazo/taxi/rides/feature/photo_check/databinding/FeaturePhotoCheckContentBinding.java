package com.obsazo.taxi.rides.feature.photo_check.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of the photo-check screens' included content block (id content_binding), written
 * as the generated ones are: bind() looks each view up by its id and fails with the name of the
 * first one missing.
 */
public final class FeaturePhotoCheckContentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View photoCheckProgress;

    private FeaturePhotoCheckContentBinding(@NonNull View rootView, @NonNull View photoCheckProgress) {
        this.rootView = rootView;
        this.photoCheckProgress = photoCheckProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturePhotoCheckContentBinding bind(@NonNull View rootView) {
        int id = R.id.photo_check_progress;
        View photoCheckProgress = ViewBindings.findChildViewById(rootView, id);
        if (photoCheckProgress == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FeaturePhotoCheckContentBinding(rootView, photoCheckProgress);
    }
}
