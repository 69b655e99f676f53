/*
 * Binds the address-on-map screen layout. The inflate overloads create the tree, and bind checks
 * ten ids in a fixed order, from the address text down to the protection layout. A single
 * constructor call then stores the views with the root. The fields are public and final, so
 * callers work on the views directly for as long as the binding lives, and no lookups happen after
 * bind returns.
 */
package com.obsazo.taxi.rides.feature.choose_address_map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.view.insets.ProtectionLayout;
import androidx.fragment.app.FragmentContainerView;
import com.obsazo.taxi.rides.feature.autocomplete.ui.fixed_landing_point_picker.FixedLandingPointPickerView;
import com.obsazo.taxi.rides.map_elements.pin.PinViewV2;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/feature_choose_address_map_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeatureChooseAddressMapFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the address text and the container, fragment, picker, pin and protection views carry
     * concrete types. The four buttons are held as plain View, so any view class may serve under
     * those ids.
     */
    @NonNull
    public final TextView chooseAddressMapAddress;

    @NonNull
    public final View chooseAddressMapBtnBack;

    @NonNull
    public final View chooseAddressMapBtnDone;

    @NonNull
    public final View chooseAddressMapBtnManually;

    @NonNull
    public final View chooseAddressMapBtnMylocation;

    @NonNull
    public final FrameLayout chooseAddressMapContainer;

    /**
     * Typed as FragmentContainerView, so a different view class under choose_address_map_fragment
     * fails with a ClassCastException at the assignment in bind, not with the missing-id message.
     */
    @NonNull
    public final FragmentContainerView chooseAddressMapFragment;

    @NonNull
    public final FixedLandingPointPickerView chooseAddressMapPicker;

    @NonNull
    public final PinViewV2 chooseAddressMapPin;

    @NonNull
    public final ProtectionLayout chooseAddressMapProtection;

    private FeatureChooseAddressMapFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chooseAddressMapAddress, @NonNull View chooseAddressMapBtnBack, @NonNull View chooseAddressMapBtnDone, @NonNull View chooseAddressMapBtnManually, @NonNull View chooseAddressMapBtnMylocation, @NonNull FrameLayout chooseAddressMapContainer, @NonNull FragmentContainerView chooseAddressMapFragment, @NonNull FixedLandingPointPickerView chooseAddressMapPicker, @NonNull PinViewV2 chooseAddressMapPin, @NonNull ProtectionLayout chooseAddressMapProtection) {
        this.rootView = rootView;
        this.chooseAddressMapAddress = chooseAddressMapAddress;
        this.chooseAddressMapBtnBack = chooseAddressMapBtnBack;
        this.chooseAddressMapBtnDone = chooseAddressMapBtnDone;
        this.chooseAddressMapBtnManually = chooseAddressMapBtnManually;
        this.chooseAddressMapBtnMylocation = chooseAddressMapBtnMylocation;
        this.chooseAddressMapContainer = chooseAddressMapContainer;
        this.chooseAddressMapFragment = chooseAddressMapFragment;
        this.chooseAddressMapPicker = chooseAddressMapPicker;
        this.chooseAddressMapPin = chooseAddressMapPin;
        this.chooseAddressMapProtection = chooseAddressMapProtection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeatureChooseAddressMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into layout params
        // at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureChooseAddressMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call: the parent, when given, only supplies layout
        // params, and the root is added to it separately below. Passing attachToParent true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.feature_choose_address_map_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureChooseAddressMapFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null, and each assigns id first so
            // the message names that view. If choose_address_map_pin were absent, the eight views
            // before it are found, the throw reports the resource name of choose_address_map_pin,
            // and the protection lookup never runs.
            TextView chooseAddressMapAddress = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_address);
            if (chooseAddressMapAddress == null) {
                break missingId;
            }

            View chooseAddressMapBtnBack = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_btn_back);
            if (chooseAddressMapBtnBack == null) {
                break missingId;
            }

            View chooseAddressMapBtnDone = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_btn_done);
            if (chooseAddressMapBtnDone == null) {
                break missingId;
            }

            View chooseAddressMapBtnManually = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_btn_manually);
            if (chooseAddressMapBtnManually == null) {
                break missingId;
            }

            View chooseAddressMapBtnMylocation = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_btn_mylocation);
            if (chooseAddressMapBtnMylocation == null) {
                break missingId;
            }

            FrameLayout chooseAddressMapContainer = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_container);
            if (chooseAddressMapContainer == null) {
                break missingId;
            }

            FragmentContainerView chooseAddressMapFragment = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_fragment);
            if (chooseAddressMapFragment == null) {
                break missingId;
            }

            FixedLandingPointPickerView chooseAddressMapPicker = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_picker);
            if (chooseAddressMapPicker == null) {
                break missingId;
            }

            PinViewV2 chooseAddressMapPin = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_pin);
            if (chooseAddressMapPin == null) {
                break missingId;
            }

            // This is the last lookup; a layout that has every other view but lacks this one still
            // throws, so bind never returns a binding with only part of its views.
            ProtectionLayout chooseAddressMapProtection = ViewBindings.findChildViewById(rootView, id = R.id.choose_address_map_protection);
            if (chooseAddressMapProtection == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; bind on any other root
            // view throws ClassCastException even when every id is present.
            return new FeatureChooseAddressMapFragmentBinding((ConstraintLayout) rootView, chooseAddressMapAddress, chooseAddressMapBtnBack, chooseAddressMapBtnDone, chooseAddressMapBtnManually, chooseAddressMapBtnMylocation, chooseAddressMapContainer, chooseAddressMapFragment, chooseAddressMapPicker, chooseAddressMapPin, chooseAddressMapProtection);
        }
        // getResourceName gives the package:type/entry form of the id, so the message carries the
        // full name instead of the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
