/*
 * Binds the layout for typing an address by hand, whose root is a BottomSheetView. bind finds the
 * done button and the text field, and the constructor stores them with the root. Callers then read
 * the public fields and getRoot, and nothing is looked up again after bind.
 */
package com.obsazo.taxi.rides.feature.choose_address_map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/new_feature_choose_address_map_specify_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NewFeatureChooseAddressMapSpecifyFragmentBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final View chooseAddressMapSpecifyBtnDone;

    @NonNull
    public final EditText chooseAddressMapSpecifyEt;

    private NewFeatureChooseAddressMapSpecifyFragmentBinding(@NonNull BottomSheetView rootView, @NonNull View chooseAddressMapSpecifyBtnDone, @NonNull EditText chooseAddressMapSpecifyEt) {
        this.rootView = rootView;
        this.chooseAddressMapSpecifyBtnDone = chooseAddressMapSpecifyBtnDone;
        this.chooseAddressMapSpecifyEt = chooseAddressMapSpecifyEt;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFeatureChooseAddressMapSpecifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFeatureChooseAddressMapSpecifyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is not attached here even when given; it only shapes the root's layout
        // params. addView below attaches the root only if asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.new_feature_choose_address_map_specify_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFeatureChooseAddressMapSpecifyFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The done button is looked up first; if it is missing, the text field lookup never
            // runs and the message names choose_address_map_specify_btn_done.
            View chooseAddressMapSpecifyBtnDone = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_specify_btn_done);
            if (chooseAddressMapSpecifyBtnDone == null) {
                break missingId;
            }

            EditText chooseAddressMapSpecifyEt = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_specify_et);
            if (chooseAddressMapSpecifyEt == null) {
                break missingId;
            }

            // Casting to BottomSheetView ties bind to this layout's root type; any other root
            // throws ClassCastException.
            return new NewFeatureChooseAddressMapSpecifyFragmentBinding((BottomSheetView) rootView, chooseAddressMapSpecifyBtnDone, chooseAddressMapSpecifyEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
