/*
 * Binds the order form layout, exposing eight child views: a price text, two material cards, a
 * frame layout, a card text and three views kept as plain View. bind walks them in declaration
 * order and stops at the first one missing. Only when all eight exist does it create the binding,
 * so no field is ever null. Callers reach bind directly with an inflated root, or through either
 * inflate overload.
 */
package com.obsazo.taxi.rides.features.order_form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_form_order_form.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderFormOrderFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView formContainerAverageTaxiPrice;

    @NonNull
    public final MaterialCardView formGroupCard;

    /**
     * formGroupCardComment, formGroupClasses and formGroupComment are typed as plain View, so any
     * view type with the matching id passes the lookup.
     */
    @NonNull
    public final View formGroupCardComment;

    @NonNull
    public final View formGroupClasses;

    @NonNull
    public final View formGroupComment;

    @NonNull
    public final FrameLayout formOrdertypesview;

    @NonNull
    public final MaterialCardView formProgressbarCard;

    @NonNull
    public final TextView formTextviewCard;

    /**
     * Called only from bind, after all eight lookups have passed.
     */
    private OrderFormOrderFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView formContainerAverageTaxiPrice, @NonNull MaterialCardView formGroupCard, @NonNull View formGroupCardComment, @NonNull View formGroupClasses, @NonNull View formGroupComment, @NonNull FrameLayout formOrdertypesview, @NonNull MaterialCardView formProgressbarCard, @NonNull TextView formTextviewCard) {
        this.rootView = rootView;
        this.formContainerAverageTaxiPrice = formContainerAverageTaxiPrice;
        this.formGroupCard = formGroupCard;
        this.formGroupCardComment = formGroupCardComment;
        this.formGroupClasses = formGroupClasses;
        this.formGroupComment = formGroupComment;
        this.formOrdertypesview = formOrdertypesview;
        this.formProgressbarCard = formProgressbarCard;
        this.formTextviewCard = formTextviewCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderFormOrderFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormOrderFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root the parent's layout params, but the root is
        // not attached here. With attachToParent true, the parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.order_form_order_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFormOrderFormBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before its check, so a break leaves id at the failing view.
        // Example: with form_group_classes missing, the walk breaks at the fourth lookup, id
        // equals R.id.form_group_classes, and form_group_comment and the three lookups after it
        // are never run.
        int id;
        missingId: {
            TextView formContainerAverageTaxiPrice = ViewBindings.findChildViewById(rootView, id = R.id.form_container_average_taxi_price);
            if (formContainerAverageTaxiPrice == null) {
                break missingId;
            }

            MaterialCardView formGroupCard = ViewBindings.findChildViewById(rootView, id = R.id.form_group_card);
            if (formGroupCard == null) {
                break missingId;
            }

            View formGroupCardComment = ViewBindings.findChildViewById(rootView, id = R.id.form_group_card_comment);
            if (formGroupCardComment == null) {
                break missingId;
            }

            View formGroupClasses = ViewBindings.findChildViewById(rootView, id = R.id.form_group_classes);
            if (formGroupClasses == null) {
                break missingId;
            }

            View formGroupComment = ViewBindings.findChildViewById(rootView, id = R.id.form_group_comment);
            if (formGroupComment == null) {
                break missingId;
            }

            FrameLayout formOrdertypesview = ViewBindings.findChildViewById(rootView, id = R.id.form_ordertypesview);
            if (formOrdertypesview == null) {
                break missingId;
            }

            MaterialCardView formProgressbarCard = ViewBindings.findChildViewById(rootView, id = R.id.form_progressbar_card);
            if (formProgressbarCard == null) {
                break missingId;
            }

            TextView formTextviewCard = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_card);
            if (formTextviewCard == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even when all eight
            // children were found.
            return new OrderFormOrderFormBinding((ConstraintLayout) rootView, formContainerAverageTaxiPrice, formGroupCard, formGroupCardComment, formGroupClasses, formGroupComment, formOrdertypesview, formProgressbarCard, formTextviewCard);
        }
        // getResourceName yields the full name, such as package:id/form_group_classes, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
