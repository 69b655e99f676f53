/*
 * Binds a LinearLayout-rooted layout holding one button and one text view, resolving both children
 * once so callers can use the fields directly. Inflation and binding both end in bind, which
 * throws for the first child it cannot find.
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

public final class ButtonSubtitleLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    @NonNull
    public static ButtonSubtitleLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without container layout parameters, so the caller
        // adds it to a hierarchy later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonSubtitleLinearBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(2131558620, parent, false);
        // Adding the view here, instead of letting the inflater attach it, keeps the inflated root
        // rather than the parent as the value passed to bind. A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ButtonSubtitleLinearBinding(
            @NonNull LinearLayout root,
            @NonNull Button button,
            @NonNull TextView text
    ) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    @NonNull
    public static ButtonSubtitleLinearBinding bind(@NonNull View rootView) {
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362044);
        if (button == null) {
            throw missingRequiredViewException(rootView, 2131362044);
        }
        TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363913);
        if (text == null) {
            throw missingRequiredViewException(rootView, 2131363913);
        }
        // The root cast fails with ClassCastException if rootView is not a LinearLayout.
        return new ButtonSubtitleLinearBinding((LinearLayout) rootView, button, text);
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
