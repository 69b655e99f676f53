/*
 * Binds a tender-cancel layout whose root is the app's BottomSheetView, giving typed access to two
 * button views and a title text. inflate creates the view tree without attaching it, optionally
 * adds it to a parent, and hands it to bind; bind resolves the three ids in a fixed order and the
 * private constructor stores them. Nothing here wires listeners or sets text, so a caller must do
 * that on the fields after binding.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/lorvo_vio_dialog_tender_cancel.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioDialogTenderCancelBinding implements ViewBinding {
    /**
     * Typed as BottomSheetView because bind casts the root to that class; a root of any other
     * class makes bind throw ClassCastException.
     */
    @NonNull
    private final BottomSheetView rootView;

    /**
     * Typed as plain View, so the layout may put any widget class at this id, and callers get only
     * View methods, such as setOnClickListener, without a cast.
     */
    @NonNull
    public final View tenderCancelButtonNegative;

    @NonNull
    public final View tenderCancelButtonPositive;

    @NonNull
    public final TextView titleText;

    private LorvoVioDialogTenderCancelBinding(@NonNull BottomSheetView rootView, @NonNull View tenderCancelButtonNegative, @NonNull View tenderCancelButtonPositive, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.tenderCancelButtonNegative = tenderCancelButtonNegative;
        this.tenderCancelButtonPositive = tenderCancelButtonPositive;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioDialogTenderCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LorvoVioDialogTenderCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return this layout's root
        // itself; parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.lorvo_vio_dialog_tender_cancel, parent, false);
        // A true flag with a null parent ends in NullPointerException at addView, so callers
        // wanting attachment must pass a real ViewGroup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioDialogTenderCancelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run negative button, positive button, then title; when several ids are
            // absent the first one in this order is the one named in the error.
            View tenderCancelButtonNegative = ViewBindings.findChildViewById(rootView, id = R.id.tender_cancel_button_negative);
            if (tenderCancelButtonNegative == null) {
                break missingId;
            }

            View tenderCancelButtonPositive = ViewBindings.findChildViewById(rootView, id = R.id.tender_cancel_button_positive);
            if (tenderCancelButtonPositive == null) {
                break missingId;
            }

            // The generic lookup casts to TextView on assignment, so a view of another class at
            // title_text throws ClassCastException here instead of taking the break.
            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            return new LorvoVioDialogTenderCancelBinding((BottomSheetView) rootView, tenderCancelButtonNegative, tenderCancelButtonPositive, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
