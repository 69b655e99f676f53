/*
 * Gives typed access to the fourteen child views of the form bottom sheet. inflate builds the
 * hierarchy from LayoutIds.formBottomSheet and hands it to bind. bind searches for each child in a
 * fixed order and builds the binding only when every one is present. The constructor is private
 * and reached only from bind, so every public field of an instance is non-null. A missing child
 * ends the search with a NullPointerException that names its resource.
 */
package y4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

import app.resources4.LayoutIds;
import app.res2.ViewIds;

public final class FormBottomSheetBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as the BottomSheetView it was cast to in
     * bind.
     */
    private final BottomSheetView rootView;
    public final CellLayout topCell;
    public final Button confirmButton;
    public final ConstraintLayout contentLayout;
    /**
     * There are four EditTextLayout fields but only three EditText fields; the EditText inside
     * firstInputLayout has no separately bound field.
     */
    public final EditTextLayout firstInputLayout;
    public final TextView titleText;
    public final CellLayout secondCell;
    public final SwitchCompat toggleSwitch;
    public final Group inputGroup;
    public final EditTextLayout secondInputLayout;
    public final EditText secondInput;
    public final EditTextLayout thirdInputLayout;
    public final EditText thirdInput;
    public final EditTextLayout fourthInputLayout;
    public final EditText fourthInput;

    @NonNull
    public static FormBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater does not resolve the layout parameters of the root view
        // against any container, so code that adds the view later must supply its own parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand after inflation rather than given to the inflater, so
        // passing true with a null parent fails with NullPointerException at addView.
        View view = inflater.inflate(LayoutIds.formBottomSheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private FormBottomSheetBinding(BottomSheetView rootView, CellLayout topCell, Button confirmButton,
            ConstraintLayout contentLayout, EditTextLayout firstInputLayout, TextView titleText,
            CellLayout secondCell, SwitchCompat toggleSwitch, Group inputGroup, EditTextLayout secondInputLayout,
            EditText secondInput, EditTextLayout thirdInputLayout, EditText thirdInput,
            EditTextLayout fourthInputLayout, EditText fourthInput) {
        this.rootView = rootView;
        this.topCell = topCell;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.firstInputLayout = firstInputLayout;
        this.titleText = titleText;
        this.secondCell = secondCell;
        this.toggleSwitch = toggleSwitch;
        this.inputGroup = inputGroup;
        this.secondInputLayout = secondInputLayout;
        this.secondInput = secondInput;
        this.thirdInputLayout = thirdInputLayout;
        this.thirdInput = thirdInput;
        this.fourthInputLayout = fourthInputLayout;
        this.fourthInput = fourthInput;
    }

    @NonNull
    public static FormBottomSheetBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. When a search fails, the nested ifs fall through with
        // id still set to the missing view, and the code after them reports it.
        int id = ViewIds.topCell;
        // A child that exists but has a different type fails at its cast with ClassCastException,
        // not with the missing-view exception.
        CellLayout topCell = (CellLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (topCell != null) {
            id = ViewIds.confirmButton;
            Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = ViewIds.contentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = ViewIds.firstInputLayout;
                    EditTextLayout firstInputLayout = (EditTextLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (firstInputLayout != null) {
                        id = ViewIds.titleText;
                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = ViewIds.secondCell;
                            CellLayout secondCell = (CellLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (secondCell != null) {
                                id = ViewIds.toggleSwitch;
                                SwitchCompat toggleSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (toggleSwitch != null) {
                                    // For example, if the first seven lookups succeed and
                                    // inputGroup is absent, every if below is skipped, id equals
                                    // ViewIds.inputGroup, and the message names that resource.
                                    id = ViewIds.inputGroup;
                                    Group inputGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (inputGroup != null) {
                                        id = ViewIds.secondInputLayout;
                                        EditTextLayout secondInputLayout = (EditTextLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (secondInputLayout != null) {
                                            id = ViewIds.secondInput;
                                            EditText secondInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (secondInput != null) {
                                                id = ViewIds.thirdInputLayout;
                                                EditTextLayout thirdInputLayout =
                                                        (EditTextLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (thirdInputLayout != null) {
                                                    id = ViewIds.thirdInput;
                                                    EditText thirdInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (thirdInput != null) {
                                                        id = ViewIds.fourthInputLayout;
                                                        EditTextLayout fourthInputLayout =
                                                                (EditTextLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (fourthInputLayout != null) {
                                                            id = ViewIds.fourthInput;
                                                            EditText fourthInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (fourthInput != null) {
                                                                // All fourteen children were found here; the root
                                                                // cast still throws ClassCastException if the
                                                                // layout's root is not a BottomSheetView.
                                                                return new FormBottomSheetBinding(
                                                                        (BottomSheetView) view, topCell,
                                                                        confirmButton, contentLayout,
                                                                        firstInputLayout, titleText, secondCell,
                                                                        toggleSwitch, inputGroup, secondInputLayout,
                                                                        secondInput, thirdInputLayout, thirdInput,
                                                                        fourthInputLayout, fourthInput);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name, including package and type, so the message reads
        // like the prefix followed by package:id/name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BottomSheetView getRoot() {
        // Returns the root as a BottomSheetView, narrowing the View return type that the
        // ViewBinding interface declares.
        return rootView;
    }
}
