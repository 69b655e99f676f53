/*
 * Gives typed access to a small layout of one icon image and one text label under a
 * ConstraintLayout root. inflate creates the views and passes them to bind. bind requires both
 * children and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class IconTextBinding
implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    private final ConstraintLayout root;

    private IconTextBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return IconTextBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the addView call below does. A null parent with
        // attachToParent true therefore throws.
        View view = layoutInflater.inflate(LayoutIds.iconText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return IconTextBinding.bind(view);
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View view) {
        // The icon is checked first, so if both children are absent the exception names the icon
        // ID.
        int id = ViewIds.icon;
        ImageView icon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ViewIds.label;
            TextView label = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (label != null) {
                // Casting the root to ConstraintLayout fails for any other root type.
                return new IconTextBinding((ConstraintLayout)view, icon, label);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
