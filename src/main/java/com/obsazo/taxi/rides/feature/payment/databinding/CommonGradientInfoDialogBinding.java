/*
 * Binds the common_gradient_info_dialog layout: a BottomSheetView root with a subtitle and a title
 * TextView. inflate() creates the tree and delegates to bind(), which reads both texts into final
 * fields before the private constructor stores them; the class only hands out views and keeps no
 * other state.
 */
package com.obsazo.taxi.rides.feature.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/common_gradient_info_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CommonGradientInfoDialogBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private CommonGradientInfoDialogBinding(@NonNull BottomSheetView rootView, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonGradientInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonGradientInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's own root, which bind() casts to
        // BottomSheetView.
        View root = inflater.inflate(R.layout.common_gradient_info_dialog, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonGradientInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // subtitle_text is checked before title_text, so with both absent the message names
            // subtitle_text.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            // title_text shares its R id with the set-price dialog binding; the search is limited
            // to this root, so only this dialog's title is found.
            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // Casting after both lookups means a missing text view is reported before a wrong root
            // type would throw ClassCastException.
            return new CommonGradientInfoDialogBinding((BottomSheetView) rootView, subtitleText, titleText);
        }
        // A missing title_text leaves id at R.id.title_text after subtitle_text succeeds, so the
        // message ends in :id/title_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
