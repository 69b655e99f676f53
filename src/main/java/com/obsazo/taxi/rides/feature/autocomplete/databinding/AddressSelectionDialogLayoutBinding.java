/*
 * Holds typed references to the address selection dialog layout: a BottomSheetView root with an
 * EditText input field, a choose-on-map TextView, a RecyclerView, and a done view typed as View.
 * The two inflate overloads and outside callers all go through bind, which requires all four
 * children before the constructor runs. The fields are final and never reassigned.
 */
package com.obsazo.taxi.rides.feature.autocomplete.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/address_selection_dialog_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class AddressSelectionDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView tvChooseOnMap;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Declared only as View, so any view class under btn_done passes bind. Callers get only View
     * methods, such as click listeners, without a cast.
     */
    @NonNull
    public final View btnDone;

    private AddressSelectionDialogLayoutBinding(@NonNull BottomSheetView rootView, @NonNull EditText inputField, @NonNull TextView tvChooseOnMap, @NonNull RecyclerView recyclerView, @NonNull View btnDone) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.tvChooseOnMap = tvChooseOnMap;
        this.recyclerView = recyclerView;
        this.btnDone = btnDone;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressSelectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressSelectionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attachToParent is true. Attaching is a
        // separate addView call, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.address_selection_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressSelectionDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // input_field is checked first, so when it is missing the message names input_field
            // whether or not the other three exist.
            EditText inputField = ViewBindings.findChildViewById(rootView, id = R.id.input_field);
            if (inputField == null) {
                break missingId;
            }

            TextView tvChooseOnMap = ViewBindings.findChildViewById(rootView, id = R.id.tv_choose_on_map);
            if (tvChooseOnMap == null) {
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            View btnDone = ViewBindings.findChildViewById(rootView, id = R.id.btn_done);
            if (btnDone == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a BottomSheetView, even when all four
            // children were found.
            return new AddressSelectionDialogLayoutBinding((BottomSheetView) rootView, inputField, tvChooseOnMap, recyclerView, btnDone);
        }
        // Reached only through a break, when id holds the first id in lookup order that had no
        // matching view below rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
