/*
 * Inflates or wraps a form layout and exposes six required views: a loading submit button, a text
 * field and its wrapping layout, a constraint container and two text views. Both inflate overloads
 * inflate detached, optionally add the view to a parent, and then call bind. bind checks each ID
 * in declaration order and throws a NullPointerException naming the first absent view, so no
 * partially filled binding is ever built.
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
 * Binding wrapper for an edit form layout.
 */
public final class EditFormBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; bind casts it to LinearLayout only after every child
     * was found.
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
     * Delegates with no parent and no attachment, so the result is a standalone view the caller
     * must add to a hierarchy itself.
     */
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The parent, when present, only shapes layout params here, because attachment is done
        // separately below.
        View root = inflater.inflate(ItemLayouts.editForm, parent, false);
        // Adding by hand keeps the return value the bound form root in both branches. This branch
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private EditFormBinding(@NonNull LinearLayout root,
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
    public static EditFormBinding bind(@NonNull View rootView) {
        // Each lookup reuses id, so the value passed to missing is always the ID that just failed.
        int id = ViewIds.editFormSubmitButton;
        // The cast assumes the view found under this ID is a LoadingButton; another view type
        // would raise ClassCastException.
        LoadingButton submitButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missing(rootView, id);
        }

        // The text field and its wrapping layout are looked up under separate IDs, and both must
        // exist.
        id = ViewIds.editFormInput;
        EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.editFormInputLayout;
        EditTextLayout inputLayout = (EditTextLayout) ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
            throw missing(rootView, id);
        }

        // The container is resolved like any other child, so it must be a descendant of the root
        // with this ID.
        id = ViewIds.editFormContainer;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.editFormTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.editFormSubtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }

        // The root cast happens after all six lookups, so a missing child is reported before a
        // wrong root type.
        return new EditFormBinding(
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
     * Creates, but does not throw, the exception, so every caller writes throw missing(...) and
     * the branch ends for the compiler. The ID is turned into its resource name so the message
     * identifies the view.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
