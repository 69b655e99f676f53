/*
 * Gathers the comment dialog's EditText, save Button and Toolbar under a BottomSheetView root.
 * Instances come only from bind(), which both inflate overloads call after inflating the layout
 * detached. bind() verifies each child in turn and casts the root. A missing child produces an
 * exception naming its resource id instead of a half-filled binding.
 */
package com.obsazo.taxi.rides.city.passenger.options_picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/options_picker_comment_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OptionsPickerCommentDialogBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final EditText bindingCommentDialogEditText;

    @NonNull
    public final Button optionsPickerCommentButtonSave;

    @NonNull
    public final Toolbar tvSheetTitle;

    /**
     * Private and reached only after bind() has confirmed the three views are present.
     */
    private OptionsPickerCommentDialogBinding(@NonNull BottomSheetView rootView, @NonNull EditText bindingCommentDialogEditText, @NonNull Button optionsPickerCommentButtonSave, @NonNull Toolbar tvSheetTitle) {
        this.rootView = rootView;
        this.bindingCommentDialogEditText = bindingCommentDialogEditText;
        this.optionsPickerCommentButtonSave = optionsPickerCommentButtonSave;
        this.tvSheetTitle = tvSheetTitle;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionsPickerCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionsPickerCommentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so inflate returns it directly. Any attaching happens
        // on the next lines.
        View root = inflater.inflate(R.layout.options_picker_comment_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionsPickerCommentDialogBinding bind(@NonNull View rootView) {
        // Has a value on every path to the code after the block, since each break comes right
        // after an assignment to id.
        int id;
        missingId: {
            // The EditText is looked up first, then the save button, then the toolbar. This order
            // decides which id the exception reports when more than one is missing.
            EditText bindingCommentDialogEditText = ViewBindings.findChildViewById(rootView, id = R.id.binding_comment_dialog_edit_text);
            if (bindingCommentDialogEditText == null) {
                break missingId;
            }

            Button optionsPickerCommentButtonSave = ViewBindings.findChildViewById(rootView, id = R.id.options_picker_comment_button_save);
            if (optionsPickerCommentButtonSave == null) {
                break missingId;
            }

            // tv_sheet_title must be a Toolbar. Any other view type under that id throws
            // ClassCastException on assignment.
            Toolbar tvSheetTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_sheet_title);
            if (tvSheetTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a BottomSheetView.
            return new OptionsPickerCommentDialogBinding((BottomSheetView) rootView, bindingCommentDialogEditText, optionsPickerCommentButtonSave, tvSheetTitle);
        }
        // id matches the lookup that returned null, so the message gives that view's
        // package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
