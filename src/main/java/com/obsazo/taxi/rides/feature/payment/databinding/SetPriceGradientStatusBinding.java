/*
 * Binds the set_price_gradient_status layout: a LinearLayout root with a ComposeView, a TextView
 * and an ImageView held in final fields. It works on its own through inflate(), or, as the
 * set-price dialog binding uses it, by passing an already inflated view to bind(), which then
 * searches that view's children for the three ids.
 */
package com.obsazo.taxi.rides.feature.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/set_price_gradient_status.xml (the set-price dialog's price gradient, included there as
 * status_binding), written as the generated ones are: bind() looks each view up by its id and fails with the name
 * of the first one missing.
 */
public final class SetPriceGradientStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binding only locates this ComposeView; it sets no content on it.
     */
    @NonNull
    public final ComposeView cvPriceGradientItemGradient;

    @NonNull
    public final TextView tvPriceGradientItem;

    @NonNull
    public final ImageView ivPriceGradientItem;

    private SetPriceGradientStatusBinding(@NonNull LinearLayout rootView, @NonNull ComposeView cvPriceGradientItemGradient, @NonNull TextView tvPriceGradientItem, @NonNull ImageView ivPriceGradientItem) {
        this.rootView = rootView;
        this.cvPriceGradientItemGradient = cvPriceGradientItemGradient;
        this.tvPriceGradientItem = tvPriceGradientItem;
        this.ivPriceGradientItem = ivPriceGradientItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetPriceGradientStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetPriceGradientStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that inflate() returns the LinearLayout root, which bind() casts.
        View root = inflater.inflate(R.layout.set_price_gradient_status, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetPriceGradientStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // When called from the set-price dialog binding, a failure here surfaces there as a
            // NullPointerException naming this layout's id, not status_binding.
            ComposeView cvPriceGradientItemGradient = ViewBindings.findChildViewById(rootView, id = R.id.cv_price_gradient_item_gradient);
            if (cvPriceGradientItemGradient == null) {
                break missingId;
            }

            TextView tvPriceGradientItem = ViewBindings.findChildViewById(rootView, id = R.id.tv_price_gradient_item);
            if (tvPriceGradientItem == null) {
                break missingId;
            }

            // Last lookup; success here means all three fields are non-null, as their @NonNull
            // annotations state.
            ImageView ivPriceGradientItem = ViewBindings.findChildViewById(rootView, id = R.id.iv_price_gradient_item);
            if (ivPriceGradientItem == null) {
                break missingId;
            }

            // The cast requires the root passed in, including a view found by id inside another
            // layout, to be a LinearLayout.
            return new SetPriceGradientStatusBinding((LinearLayout) rootView, cvPriceGradientItemGradient, tvPriceGradientItem, ivPriceGradientItem);
        }
        // A missing iv_price_gradient_item leaves id at R.id.iv_price_gradient_item after the
        // first two succeed, so the message ends in :id/iv_price_gradient_item.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
