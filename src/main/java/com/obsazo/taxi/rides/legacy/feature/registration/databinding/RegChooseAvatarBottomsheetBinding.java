/*
 * Binds layout/reg_choose_avatar_bottomsheet, a BottomSheetView with a header text and a content
 * FrameLayout. bind() finds the two children under the root and then takes the root as the sheet,
 * so the binding holds the sheet under both getRoot() and the sheet field.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_choose_avatar_bottomsheet.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegChooseAvatarBottomsheetBinding implements ViewBinding {
    @NonNull
    private final com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView header;

    /**
     * The same object as rootView; no lookup by id is made for it.
     */
    @NonNull
    public final com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView sheet;

    private RegChooseAvatarBottomsheetBinding(@NonNull com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView rootView, @NonNull FrameLayout content, @NonNull TextView header, @NonNull com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView sheet) {
        this.rootView = rootView;
        this.content = content;
        this.header = header;
        this.sheet = sheet;
    }

    @Override
    @NonNull
    public com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static RegChooseAvatarBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegChooseAvatarBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false whatever attachToParent says, so bind() receives the sheet
        // root rather than the parent.
        View root = inflater.inflate(R.layout.reg_choose_avatar_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegChooseAvatarBottomsheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // content is looked up before header, so with both missing the error names content.
            FrameLayout content = ViewBindings.findChildViewById(rootView, id = R.id.content);
            if (content == null) {
                break missingId;
            }

            TextView header = ViewBindings.findChildViewById(rootView, id = R.id.header);
            if (header == null) {
                break missingId;
            }

            // The root cast needs no id; a root of another type throws ClassCastException here,
            // after both children were found.
            com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView sheet = (com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView) rootView;

            return new RegChooseAvatarBottomsheetBinding(sheet, content, header, sheet);
        }
        // id here is always content's or header's, the only ids assigned in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
