/*
 * Binds the options picker sheet: a RecyclerView, a main MaterialButton and a header, all under a
 * BottomSheetView root. bind() checks the two real children. It then uses the root itself as the
 * header instead of looking one up. The private constructor stores all four references in final
 * fields.
 */
package com.obsazo.taxi.rides.city.passenger.options_picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/options_picker_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OptionsPickerFragmentBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final RecyclerView content;

    @NonNull
    public final MaterialButton optionsPickerButtonMain;

    /**
     * Holds the same object as getRoot(), since bind() assigns the root view here.
     */
    @NonNull
    public final BottomSheetView optionsPickerViewHeader;

    /**
     * rootView and optionsPickerViewHeader always arrive as the same view.
     */
    private OptionsPickerFragmentBinding(@NonNull BottomSheetView rootView, @NonNull RecyclerView content, @NonNull MaterialButton optionsPickerButtonMain, @NonNull BottomSheetView optionsPickerViewHeader) {
        this.rootView = rootView;
        this.content = content;
        this.optionsPickerButtonMain = optionsPickerButtonMain;
        this.optionsPickerViewHeader = optionsPickerViewHeader;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionsPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionsPickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the view returned is the layout root that bind() needs.
        View root = inflater.inflate(R.layout.options_picker_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionsPickerFragmentBinding bind(@NonNull View rootView) {
        // Records the id being looked up. Only content and options_picker_button_main can leave
        // through the break, so the message can only name one of those two.
        int id;
        missingId: {
            // content is checked before options_picker_button_main. If both are missing, the
            // exception names content.
            RecyclerView content = ViewBindings.findChildViewById(rootView, id = R.id.content);
            if (content == null) {
                break missingId;
            }

            MaterialButton optionsPickerButtonMain = ViewBindings.findChildViewById(rootView, id = R.id.options_picker_button_main);
            if (optionsPickerButtonMain == null) {
                break missingId;
            }

            // The header is not looked up, so it has no null check. The cast here throws
            // ClassCastException for any root that is not a BottomSheetView, before the
            // constructor call is reached.
            BottomSheetView optionsPickerViewHeader = (BottomSheetView) rootView;

            return new OptionsPickerFragmentBinding((BottomSheetView) rootView, content, optionsPickerButtonMain, optionsPickerViewHeader);
        }
        // For example, with options_picker_button_main missing, the message ends in
        // id/options_picker_button_main.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
