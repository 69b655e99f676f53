/*
 * Binds the common_payment_method_dialog layout, a BottomSheetView root holding a RecyclerView and
 * two TextViews, label_text and payment_method_hint. bind() resolves the three children in that
 * order and stores them in final public fields, while the root stays private behind getRoot().
 * Every path into an instance runs through bind().
 */
package com.obsazo.taxi.rides.feature.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/common_payment_method_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CommonPaymentMethodDialogBinding implements ViewBinding {
    /**
     * Private and typed as BottomSheetView, so getRoot() returns the sheet type and not a plain
     * View.
     */
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView paymentMethodHint;

    private CommonPaymentMethodDialogBinding(@NonNull BottomSheetView rootView, @NonNull RecyclerView itemsList, @NonNull TextView labelText, @NonNull TextView paymentMethodHint) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.labelText = labelText;
        this.paymentMethodHint = paymentMethodHint;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonPaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonPaymentMethodDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that inflate() returns this layout's root instead of the parent.
        View root = inflater.inflate(R.layout.common_payment_method_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonPaymentMethodDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // items_list is the same R id the payment dialog binding uses; the lookup searches
            // only below this root, so the two bindings never share a list.
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id = R.id.items_list);
            if (itemsList == null) {
                break missingId;
            }

            // id is reassigned before each lookup, so after a break it names the view that was
            // absent.
            TextView labelText = ViewBindings.findChildViewById(rootView, id = R.id.label_text);
            if (labelText == null) {
                break missingId;
            }

            // Last check; reaching the return means all three lookups found views of the declared
            // types.
            TextView paymentMethodHint = ViewBindings.findChildViewById(rootView, id = R.id.payment_method_hint);
            if (paymentMethodHint == null) {
                break missingId;
            }

            // The root cast comes after the lookups, so a missing child is reported before a wrong
            // root type would throw ClassCastException.
            return new CommonPaymentMethodDialogBinding((BottomSheetView) rootView, itemsList, labelText, paymentMethodHint);
        }
        // With label_text absent, items_list succeeds, id holds R.id.label_text, and the message
        // ends in :id/label_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
