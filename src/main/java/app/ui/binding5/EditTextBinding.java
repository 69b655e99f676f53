/*
 * Binds an input layout whose root is an EditTextLayout to its masked text field, icon and
 * selection container. inflate creates the edit_text layout and hands the new view to bind. bind
 * checks the three children in a fixed order and either returns a binding with all fields set or
 * throws.
 */
package app.ui.binding5;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view.MaskedEditText;

public final class EditTextBinding implements ViewBinding {
    public final EditTextLayout inputLayout;
    private final EditTextLayout root;
    public final MaskedEditText maskedInput;
    public final ImageView iconView;
    public final LinearLayout container;

    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent; it is
        // attached only through the explicit addView below.
        View view = inflater.inflate(LayoutIds.edit_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Receives the same root object twice, so inputLayout and getRoot() always refer to one view.
     */
    private EditTextBinding(EditTextLayout rootView, EditTextLayout rootLayout, MaskedEditText maskedInput, ImageView iconView, LinearLayout container) {
        this.root = rootView;
        this.inputLayout = rootLayout;
        this.maskedInput = maskedInput;
        this.iconView = iconView;
        this.container = container;
    }

    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type throws a ClassCastException
        // even when all children exist.
        EditTextLayout rootLayout = (EditTextLayout) rootView;
        int inputId = ViewIds.edit_text_masked_input;
        MaskedEditText maskedInput = ViewBindings.findChildViewById(rootView, inputId);
        if (maskedInput != null) {
            // inputId tracks the id being looked up. For example, if the icon is missing, the
            // exception message is built from edit_text_icon_image_view.
            inputId = ViewIds.edit_text_icon_image_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, inputId);
            if (iconView != null) {
                inputId = ViewIds.edit_text_select_container;
                LinearLayout container = ViewBindings.findChildViewById(rootView, inputId);
                if (container != null) {
                    return new EditTextBinding(rootLayout, rootLayout, maskedInput, iconView, container);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(inputId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public EditTextLayout getRoot() {
        return root;
    }
}
