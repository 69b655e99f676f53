/*
 * Binds the common_dialog_payment layout, whose root is the app's BottomSheetView, so getRoot()
 * returns that type rather than a plain View. bind() gathers ten children, a RecyclerView, one
 * EditText and eight TextViews, into final fields and passes them all in one constructor call.
 * Both inflate() overloads funnel into bind(), so callers get either a fully bound instance or an
 * exception, never a partly filled one.
 */
package com.obsazo.taxi.rides.feature.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/common_dialog_payment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CommonDialogPaymentBinding implements ViewBinding {
    /**
     * Private and typed as BottomSheetView; callers reach it only through getRoot().
     */
    @NonNull
    private final BottomSheetView rootView;

    /**
     * Declared as TextView, so the view under header_layout must be a TextView or subclass; a
     * container there would fail the assignment cast in bind().
     */
    @NonNull
    public final TextView headerLayout;

    @NonNull
    public final RecyclerView itemsList;

    /**
     * The only EditText in this binding; a view under payment_edittext_price that is merely a
     * TextView fails the cast in bind().
     */
    @NonNull
    public final EditText paymentEdittextPrice;

    /**
     * Typed TextView as it stands; the cast in bind() follows this declared type, not the id's
     * wording.
     */
    @NonNull
    public final TextView paymentImageviewHint;

    @NonNull
    public final TextView paymentTextviewCurrencyLeft;

    @NonNull
    public final TextView paymentTextviewCurrencyRight;

    @NonNull
    public final TextView paymentTextviewHint;

    @NonNull
    public final TextView paymentTextviewRecommendedPriceExperiment;

    @NonNull
    public final TextView paymentTextviewRecommendedPriceHint;

    @NonNull
    public final TextView paymentTextviewTitle;

    private CommonDialogPaymentBinding(@NonNull BottomSheetView rootView, @NonNull TextView headerLayout, @NonNull RecyclerView itemsList, @NonNull EditText paymentEdittextPrice, @NonNull TextView paymentImageviewHint, @NonNull TextView paymentTextviewCurrencyLeft, @NonNull TextView paymentTextviewCurrencyRight, @NonNull TextView paymentTextviewHint, @NonNull TextView paymentTextviewRecommendedPriceExperiment, @NonNull TextView paymentTextviewRecommendedPriceHint, @NonNull TextView paymentTextviewTitle) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.itemsList = itemsList;
        this.paymentEdittextPrice = paymentEdittextPrice;
        this.paymentImageviewHint = paymentImageviewHint;
        this.paymentTextviewCurrencyLeft = paymentTextviewCurrencyLeft;
        this.paymentTextviewCurrencyRight = paymentTextviewCurrencyRight;
        this.paymentTextviewHint = paymentTextviewHint;
        this.paymentTextviewRecommendedPriceExperiment = paymentTextviewRecommendedPriceExperiment;
        this.paymentTextviewRecommendedPriceHint = paymentTextviewRecommendedPriceHint;
        this.paymentTextviewTitle = paymentTextviewTitle;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that inflate() returns the BottomSheetView root, which bind()
        // then casts; attaching happens by hand below.
        View root = inflater.inflate(R.layout.common_dialog_payment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogPaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set inside each call so that, after a break, it holds the failing lookup's id;
            // lookups run in field order, header_layout first.
            TextView headerLayout = ViewBindings.findChildViewById(rootView, id = R.id.header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            // items_list is also bound by the payment method dialog binding; each bind() searches
            // only below its own root, so neither picks up the other's list.
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id = R.id.items_list);
            if (itemsList == null) {
                break missingId;
            }

            EditText paymentEdittextPrice = ViewBindings.findChildViewById(rootView, id = R.id.payment_edittext_price);
            if (paymentEdittextPrice == null) {
                break missingId;
            }

            TextView paymentImageviewHint = ViewBindings.findChildViewById(rootView, id = R.id.payment_imageview_hint);
            if (paymentImageviewHint == null) {
                break missingId;
            }

            TextView paymentTextviewCurrencyLeft = ViewBindings.findChildViewById(rootView, id = R.id.payment_textview_currency_left);
            if (paymentTextviewCurrencyLeft == null) {
                break missingId;
            }

            TextView paymentTextviewCurrencyRight = ViewBindings.findChildViewById(rootView, id = R.id.payment_textview_currency_right);
            if (paymentTextviewCurrencyRight == null) {
                break missingId;
            }

            TextView paymentTextviewHint = ViewBindings.findChildViewById(rootView, id = R.id.payment_textview_hint);
            if (paymentTextviewHint == null) {
                break missingId;
            }

            TextView paymentTextviewRecommendedPriceExperiment = ViewBindings.findChildViewById(rootView, id = R.id.payment_textview_recommended_price_experiment);
            if (paymentTextviewRecommendedPriceExperiment == null) {
                break missingId;
            }

            TextView paymentTextviewRecommendedPriceHint = ViewBindings.findChildViewById(rootView, id = R.id.payment_textview_recommended_price_hint);
            if (paymentTextviewRecommendedPriceHint == null) {
                break missingId;
            }

            // Last lookup; once it succeeds all ten fields are non-null, matching their @NonNull
            // annotations.
            TextView paymentTextviewTitle = ViewBindings.findChildViewById(rootView, id = R.id.payment_textview_title);
            if (paymentTextviewTitle == null) {
                break missingId;
            }

            // The root cast runs after all lookups, so a missing id is reported before a wrong
            // root type would throw ClassCastException.
            return new CommonDialogPaymentBinding((BottomSheetView) rootView, headerLayout, itemsList, paymentEdittextPrice, paymentImageviewHint, paymentTextviewCurrencyLeft, paymentTextviewCurrencyRight, paymentTextviewHint, paymentTextviewRecommendedPriceExperiment, paymentTextviewRecommendedPriceHint, paymentTextviewTitle);
        }
        // If payment_edittext_price were absent, header_layout and items_list succeed, id holds
        // R.id.payment_edittext_price, and the message ends in :id/payment_edittext_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
