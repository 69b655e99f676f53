/*
 * Gives typed access to twelve views of the form layout, from the card icon and text to the
 * payment container. Either inflate path creates the view tree and passes its root to bind. bind
 * resolves the views in a fixed order and stops at the first one absent. Only after all are found
 * does it call the private constructor, so every binding it returns holds all twelve views. A
 * binding keeps no state beyond these references and stays tied to the tree it was bound from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/form.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FormBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value of getRoot; bind casts the incoming view to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardIconView;

    @NonNull
    public final TextView cardTextView;

    @NonNull
    public final TextView destinationTextView;

    /**
     * Typed as plain View, as are the add-address, options and to views, so those ids accept any
     * view class; the TextView and ImageView fields need that class or a subclass.
     */
    @NonNull
    public final View formIconAutoBid;

    @NonNull
    public final View formImageviewAddAddress;

    @NonNull
    public final View formImageviewOptions;

    /**
     * Declared a TextView, so the assignment in bind casts to TextView; the element with this id
     * must be a TextView or subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView formImageviewPeakTime;

    @NonNull
    public final View formImageviewTo;

    @NonNull
    public final TextView formMultilineellipsizetextviewTo;

    @NonNull
    public final TextView formTextviewCurrency;

    @NonNull
    public final TextView formTextviewOptionsSize;

    /**
     * Exposed as a FrameLayout, so callers can use ViewGroup methods such as addView on it without
     * a cast.
     */
    @NonNull
    public final FrameLayout paymentView;

    private FormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardIconView, @NonNull TextView cardTextView, @NonNull TextView destinationTextView, @NonNull View formIconAutoBid, @NonNull View formImageviewAddAddress, @NonNull View formImageviewOptions, @NonNull TextView formImageviewPeakTime, @NonNull View formImageviewTo, @NonNull TextView formMultilineellipsizetextviewTo, @NonNull TextView formTextviewCurrency, @NonNull TextView formTextviewOptionsSize, @NonNull FrameLayout paymentView) {
        this.rootView = rootView;
        this.cardIconView = cardIconView;
        this.cardTextView = cardTextView;
        this.destinationTextView = destinationTextView;
        this.formIconAutoBid = formIconAutoBid;
        this.formImageviewAddAddress = formImageviewAddAddress;
        this.formImageviewOptions = formImageviewOptions;
        this.formImageviewPeakTime = formImageviewPeakTime;
        this.formImageviewTo = formImageviewTo;
        this.formMultilineellipsizetextviewTo = formMultilineellipsizetextviewTo;
        this.formTextviewCurrency = formTextviewCurrency;
        this.formTextviewOptionsSize = formTextviewOptionsSize;
        this.paymentView = paymentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater size the root from the
        // parent's layout params while still returning the form's own root. When attaching,
        // addView runs on parent, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned by each lookup, so after a break it holds the failing id. For example,
        // with card_text_view absent, the first lookup succeeds, the second breaks, and the
        // exception names card_text_view.
        missingId: {
            ImageView cardIconView = ViewBindings.findChildViewById(rootView, id = R.id.card_icon_view);
            if (cardIconView == null) {
                break missingId;
            }

            TextView cardTextView = ViewBindings.findChildViewById(rootView, id = R.id.card_text_view);
            if (cardTextView == null) {
                break missingId;
            }

            TextView destinationTextView = ViewBindings.findChildViewById(rootView, id = R.id.destination_text_view);
            if (destinationTextView == null) {
                break missingId;
            }

            View formIconAutoBid = ViewBindings.findChildViewById(rootView, id = R.id.form_icon_auto_bid);
            if (formIconAutoBid == null) {
                break missingId;
            }

            View formImageviewAddAddress = ViewBindings.findChildViewById(rootView, id = R.id.form_imageview_add_address);
            if (formImageviewAddAddress == null) {
                break missingId;
            }

            View formImageviewOptions = ViewBindings.findChildViewById(rootView, id = R.id.form_imageview_options);
            if (formImageviewOptions == null) {
                break missingId;
            }

            TextView formImageviewPeakTime = ViewBindings.findChildViewById(rootView, id = R.id.form_imageview_peak_time);
            if (formImageviewPeakTime == null) {
                break missingId;
            }

            View formImageviewTo = ViewBindings.findChildViewById(rootView, id = R.id.form_imageview_to);
            if (formImageviewTo == null) {
                break missingId;
            }

            TextView formMultilineellipsizetextviewTo = ViewBindings.findChildViewById(rootView, id = R.id.form_multilineellipsizetextview_to);
            if (formMultilineellipsizetextviewTo == null) {
                break missingId;
            }

            TextView formTextviewCurrency = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_currency);
            if (formTextviewCurrency == null) {
                break missingId;
            }

            TextView formTextviewOptionsSize = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_options_size);
            if (formTextviewOptionsSize == null) {
                break missingId;
            }

            FrameLayout paymentView = ViewBindings.findChildViewById(rootView, id = R.id.payment_view);
            if (paymentView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view; the cast here throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new FormBinding((ConstraintLayout) rootView, cardIconView, cardTextView, destinationTextView, formIconAutoBid, formImageviewAddAddress, formImageviewOptions, formImageviewPeakTime, formImageviewTo, formMultilineellipsizetextviewTo, formTextviewCurrency, formTextviewOptionsSize, paymentView);
        }
        // Turns the failed id into its full package:type/entry resource name for the message. The
        // NullPointerException propagates to the caller of bind or inflate, and no binding is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
