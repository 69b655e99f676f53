/*
 * Binds a layout rooted in a LinearLayout with one button and one text view, looking both up once
 * so later code reads the fields instead of searching the tree. Both inflate overloads funnel into
 * bind, which validates the children before the constructor runs.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ButtonTextLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    @NonNull
    public static ButtonTextLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form is inflate with a null parent and no attaching, so the returned
        // root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextLinearBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(2131558619, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ButtonTextLinearBinding(
            @NonNull LinearLayout root,
            @NonNull Button button,
            @NonNull TextView text
    ) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    @NonNull
    public static ButtonTextLinearBinding bind(@NonNull View rootView) {
        // Children are looked up below rootView only; if the button is absent, the text view is
        // never checked.
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362049);
        if (button == null) {
            throw missingRequiredViewException(rootView, 2131362049);
        }
        TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363900);
        if (text == null) {
            throw missingRequiredViewException(rootView, 2131363900);
        }
        return new ButtonTextLinearBinding((LinearLayout) rootView, button, text);
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        // The message carries the resource entry name of the missing id. An id the resources
        // cannot name throws Resources.NotFoundException from here instead.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
