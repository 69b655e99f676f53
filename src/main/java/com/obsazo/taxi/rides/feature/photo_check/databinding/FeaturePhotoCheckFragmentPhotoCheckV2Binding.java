/*
 * Wraps the second photo-check layout, a ConstraintLayout root holding a recycler view, a nested
 * scroll view, a second frame container, back and orders controls, an image, title and subtitle
 * texts, and the included progress overlay. bind looks the nine children up in field order and
 * binds the include through FeaturePhotoCheckProgressBinding.bind. The outer binding therefore
 * exists only when all of them, and the overlay's progress bar, are present. The back and orders
 * controls are typed as plain View, so callers can use only View methods on them, such as click
 * listeners or visibility.
 */
package com.obsazo.taxi.rides.feature.photo_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/feature_photo_check_fragment_photo_check_v2.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturePhotoCheckFragmentPhotoCheckV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout secondContainer;

    /**
     * Typed as View, unlike the ImageButton with the same id in the first photo-check binding, so
     * binding makes no narrower cast for it.
     */
    @NonNull
    public final View photoCheckImagebuttonBack;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View photoCheckButtonOrders;

    @NonNull
    public final FeaturePhotoCheckProgressBinding contentBinding;

    /**
     * Fields are assigned in a different order from the parameters, but each gets the parameter of
     * its own name, so callers must pass values in the parameter order.
     */
    private FeaturePhotoCheckFragmentPhotoCheckV2Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull FrameLayout secondContainer, @NonNull View photoCheckImagebuttonBack, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View photoCheckButtonOrders, @NonNull FeaturePhotoCheckProgressBinding contentBinding) {
        this.rootView = rootView;
        this.photoCheckImagebuttonBack = photoCheckImagebuttonBack;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.photoCheckButtonOrders = photoCheckButtonOrders;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.secondContainer = secondContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.feature_photo_check_fragment_photo_check_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckV2Binding bind(@NonNull View rootView) {
        // Set by each lookup before its null test, so after a break id names the first missing
        // view. For example, with recycler_view present but scroll_view absent, the message names
        // scroll_view.
        int id;
        missingId: {
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id = R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id = R.id.second_container);
            if (secondContainer == null) {
                break missingId;
            }

            View photoCheckImagebuttonBack = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_imagebutton_back);
            if (photoCheckImagebuttonBack == null) {
                break missingId;
            }

            ImageView imageView = ViewBindings.findChildViewById(rootView, id = R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            View photoCheckButtonOrders = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_button_orders);
            if (photoCheckButtonOrders == null) {
                break missingId;
            }

            // The include is found under its own id, photo_check_content, and then bound as a
            // whole.
            View contentBinding = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_content);
            if (contentBinding == null) {
                break missingId;
            }
            // A missing progress bar inside the include throws from this nested bind, with
            // photo_check_progress in the message.
            FeaturePhotoCheckProgressBinding binding_contentBinding = FeaturePhotoCheckProgressBinding.bind(contentBinding);

            // The cast expects a ConstraintLayout root, as getRoot declares.
            return new FeaturePhotoCheckFragmentPhotoCheckV2Binding((ConstraintLayout) rootView, recyclerView, scrollView, secondContainer, photoCheckImagebuttonBack, imageView, titleView, subtitleView, photoCheckButtonOrders, binding_contentBinding);
        }
        // Reached only by a break, so id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
