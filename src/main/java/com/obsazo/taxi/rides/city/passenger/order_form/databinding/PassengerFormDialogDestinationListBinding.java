/*
 * Binds the destination-list sheet, whose single required child is the RecyclerView held in list.
 * Callers either inflate the layout or pass an existing root to bind. bind will not return a
 * binding without a list, and it requires the root to be a BottomSheetView.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/passenger_form_dialog_destination_list.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class PassengerFormDialogDestinationListBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final RecyclerView list;

    private PassengerFormDialogDestinationListBinding(@NonNull BottomSheetView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static PassengerFormDialogDestinationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassengerFormDialogDestinationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends its LayoutParams to the root here; attaching, if asked, is the
        // separate addView call below.
        View root = inflater.inflate(R.layout.passenger_form_dialog_destination_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassengerFormDialogDestinationListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the root's children, not the root itself, so a root that
            // is itself the RecyclerView would not match and bind would throw.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id = R.id.list);
            if (list == null) {
                break missingId;
            }

            return new PassengerFormDialogDestinationListBinding((BottomSheetView) rootView, list);
        }
        // Reached only after the failed lookup, with id still holding R.id.list, so the message
        // names the list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
