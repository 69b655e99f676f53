/*
 * Binds a LinearLayout-rooted layout with a button and two text views. inflate creates the view
 * hierarchy detached, optionally adds it to the given parent, and passes the root to bind. bind
 * looks up the three children in order and stops with an exception at the first missing one. The
 * resulting binding holds only final view references.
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

public final class ButtonTwoTextsLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public static ButtonTwoTextsLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTwoTextsLinearBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here so that bind receives the layout root, not the parent.
        // Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(2131558622, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ButtonTwoTextsLinearBinding(
            @NonNull LinearLayout root,
            @NonNull Button button,
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.root = root;
        this.button = button;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static ButtonTwoTextsLinearBinding bind(@NonNull View rootView) {
        // This uses the same button id as ButtonSubtitleLinearBinding, and secondText below uses
        // that class's text id, so renaming either id affects both bindings.
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362044);
        if (button == null) {
            throw missingRequiredViewException(rootView, 2131362044);
        }
        TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363905);
        if (firstText == null) {
            throw missingRequiredViewException(rootView, 2131363905);
        }
        TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363913);
        if (secondText == null) {
            throw missingRequiredViewException(rootView, 2131363913);
        }
        // Arguments go in constructor order. Swapping firstText and secondText would still compile
        // but would bind each field to the other view.
        return new ButtonTwoTextsLinearBinding(
                (LinearLayout) rootView,
                button,
                firstText,
                secondText
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
