/*
 * Inflates or wraps an input form whose root is a linear layout, resolving a loading submit
 * button, a text field, its wrapping layout, a constraint container and two text views. Inflation
 * and binding are split: inflate only creates and optionally attaches the view, and bind does
 * every lookup. bind stops at the first absent ID with a NullPointerException carrying that ID's
 * resource name.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

/**
 * Binding wrapper for a simple input form layout.
 */
public final class InputFormBinding implements ViewBinding {
    /**
     * The private root is exposed through getRoot with the narrowed LinearLayout type.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final EditText input;
    @NonNull
    public final EditTextLayout inputLayout;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Passes a null parent and false, so layout attributes on the root are not resolved against
     * any container.
     */
    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns this layout's own root, which bind
        // then casts.
        View root = inflater.inflate(ItemLayouts.inputForm, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; the view is added after inflation rather than by
            // the inflater.
            parent.addView(root);
        }
        return bind(root);
    }

    private InputFormBinding(@NonNull LinearLayout root,
                             @NonNull LoadingButton submitButton,
                             @NonNull EditText input,
                             @NonNull EditTextLayout inputLayout,
                             @NonNull ConstraintLayout container,
                             @NonNull TextView titleText,
                             @NonNull TextView subtitleText) {
        this.root = root;
        this.submitButton = submitButton;
        this.input = input;
        this.inputLayout = inputLayout;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // IDs are checked in a fixed order: submit button, text field, its layout, container,
        // title, subtitle. Only the first missing one is reported.
        int id = ViewIds.inputFormSubmitButton;
        // findChildViewById looks below the root, not at the root itself; the result is cast to
        // LoadingButton.
        LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.inputFormInput;
        EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw missing(rootView, id);
        }

        // The wrapping layout is looked up independently of the text field above, so the binding
        // does not rely on either one containing the other.
        id = ViewIds.inputFormInputLayout;
        EditTextLayout inputLayout = (EditTextLayout) ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
            throw missing(rootView, id);
        }

        // The container must be a ConstraintLayout for this cast to succeed.
        id = ViewIds.inputFormContainer;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.inputFormTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.inputFormSubtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }

        // The constructor receives only non-null views, matching the NonNull fields; the root is
        // cast to LinearLayout here, last.
        return new InputFormBinding(
                (LinearLayout) rootView,
                submitButton,
                input,
                inputLayout,
                container,
                titleText,
                subtitleText
        );
    }

    /**
     * Returns the exception so the call sites own the throw statement. getResourceName converts
     * the int ID to its resource name for a readable message.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
