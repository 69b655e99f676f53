/*
 * Wraps the inflated single photo-check screen, a FrameLayout root holding a back image button, an
 * example image, title, text and bullet texts, action and skip buttons, and the included progress
 * overlay. bind finds the seven direct views by id, then finds the include by photo_check_content
 * and binds it with FeaturePhotoCheckProgressBinding.bind. The outer binding therefore exists only
 * when every view, nested ones too, is present. PhotoCheckFragment reads these fields to show its
 * view state and to set its click listeners.
 */
package com.obsazo.taxi.rides.feature.photo_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/feature_photo_check_fragment_photo_check.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturePhotoCheckFragmentPhotoCheckBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton photoCheckImagebuttonBack;

    @NonNull
    public final ImageView photoCheckImage;

    @NonNull
    public final TextView photoCheckTitle;

    @NonNull
    public final TextView photoCheckText;

    @NonNull
    public final TextView photoCheckBullets;

    @NonNull
    public final MaterialButton photoCheckButtonAction;

    @NonNull
    public final MaterialButton photoCheckButtonSkip;

    /**
     * Binding of the included overlay rather than a raw view; its root is the view with id
     * photo_check_content, and its progress bar is reached through it.
     */
    @NonNull
    public final FeaturePhotoCheckProgressBinding contentBinding;

    private FeaturePhotoCheckFragmentPhotoCheckBinding(@NonNull FrameLayout rootView, @NonNull ImageButton photoCheckImagebuttonBack, @NonNull ImageView photoCheckImage, @NonNull TextView photoCheckTitle, @NonNull TextView photoCheckText, @NonNull TextView photoCheckBullets, @NonNull MaterialButton photoCheckButtonAction, @NonNull MaterialButton photoCheckButtonSkip, @NonNull FeaturePhotoCheckProgressBinding contentBinding) {
        this.rootView = rootView;
        this.photoCheckImagebuttonBack = photoCheckImagebuttonBack;
        this.photoCheckImage = photoCheckImage;
        this.photoCheckTitle = photoCheckTitle;
        this.photoCheckText = photoCheckText;
        this.photoCheckBullets = photoCheckBullets;
        this.photoCheckButtonAction = photoCheckButtonAction;
        this.photoCheckButtonSkip = photoCheckButtonSkip;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.feature_photo_check_fragment_photo_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Every lookup sets it before the null test, so after a
        // break it is the first missing id in the order below, starting with
        // photo_check_imagebutton_back.
        int id;
        missingId: {
            ImageButton photoCheckImagebuttonBack = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_imagebutton_back);
            if (photoCheckImagebuttonBack == null) {
                break missingId;
            }

            ImageView photoCheckImage = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_image);
            if (photoCheckImage == null) {
                break missingId;
            }

            TextView photoCheckTitle = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_title);
            if (photoCheckTitle == null) {
                break missingId;
            }

            TextView photoCheckText = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_text);
            if (photoCheckText == null) {
                break missingId;
            }

            TextView photoCheckBullets = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_bullets);
            if (photoCheckBullets == null) {
                break missingId;
            }

            MaterialButton photoCheckButtonAction = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_button_action);
            if (photoCheckButtonAction == null) {
                break missingId;
            }

            MaterialButton photoCheckButtonSkip = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_button_skip);
            if (photoCheckButtonSkip == null) {
                break missingId;
            }

            // Looks up the include's root under the include's own id, photo_check_content, not
            // under an id inside the included layout.
            View contentBinding = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_content);
            if (contentBinding == null) {
                break missingId;
            }
            // The nested bind checks for photo_check_progress inside the include; if that is
            // missing, it throws from there with that id's name, not through the missingId exit of
            // this method.
            FeaturePhotoCheckProgressBinding binding_contentBinding = FeaturePhotoCheckProgressBinding.bind(contentBinding);

            // The cast expects a FrameLayout root, as getRoot and the rootView field declare.
            return new FeaturePhotoCheckFragmentPhotoCheckBinding((FrameLayout) rootView, photoCheckImagebuttonBack, photoCheckImage, photoCheckTitle, photoCheckText, photoCheckBullets, photoCheckButtonAction, photoCheckButtonSkip, binding_contentBinding);
        }
        // Reached only by a break, so id is always assigned here; getResourceName turns it into a
        // full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
