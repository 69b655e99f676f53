/*
 * Wraps a ConstraintLayout layout that holds one ImageView. inflate builds the tree and passes it
 * to bind, which requires image_view before constructing the binding.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/image_viewer_dialog_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ImageViewerDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Private, so instances come only from bind with a non-null imageView.
     */
    private ImageViewerDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageViewerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled outside the inflater, so a null parent with attachToParent
        // true throws at addView.
        View root = inflater.inflate(R.layout.image_viewer_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageViewerDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, any missing-view exception from this bind names image_view.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id = R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout.
            return new ImageViewerDialogFragmentBinding((ConstraintLayout) rootView, imageView);
        }
        // getResourceName turns the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
