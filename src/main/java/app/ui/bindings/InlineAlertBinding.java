/*
 * Binds a ConstraintLayout that contains an inline alert and a form input field. Besides being
 * inflated directly, this binding is also built by OrderFormBinding on an included subtree. bind
 * looks up both children and either returns the binding or throws NullPointerException naming the
 * missing id.
 */
package app.ui.bindings;

import app.screens.LayoutIds;
import app.screens.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.city.passenger.form_input_view.FormInputTextView;
import com.obsazo.taxi.rides.core.ui.inline_alert.InlineAlertView;

/**
 * Binding класс для разметки с встроенным предупреждением и полем ввода.
 */
public final class InlineAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final InlineAlertView inlineAlert;

    @NonNull
    public final FormInputTextView formInput;

    @NonNull
    public static InlineAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return InlineAlertBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static InlineAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params; the optional attach below needs a non-null parent.
        View root = inflater.inflate(LayoutIds.inlineAlert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return InlineAlertBinding.bind(root);
    }

    @NonNull
    public static InlineAlertBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even if both children are present.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        id = ViewIds.inlineAlert;
        InlineAlertView inlineAlert = ViewBindings.findChildViewById(rootView, id);
        if (inlineAlert != null) {
            id = ViewIds.formInput;
            FormInputTextView formInput = ViewBindings.findChildViewById(rootView, id);
            if (formInput != null) {
                // The same view is passed as root and container, so getRoot() and the container
                // field always refer to one object.
                return new InlineAlertBinding(container, container, inlineAlert, formInput);
            }
        }
        // id is that of the inline alert or the form input, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private InlineAlertBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
            @NonNull InlineAlertView inlineAlert, @NonNull FormInputTextView formInput) {
        // root backs getRoot, while the same view stays reachable publicly as container.
        this.root = root;
        this.container = container;
        this.inlineAlert = inlineAlert;
        this.formInput = formInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
