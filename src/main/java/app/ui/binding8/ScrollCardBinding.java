/*
 * Inflates a NestedScrollView layout holding two buttons, an image and a message, and resolves
 * those four children into final fields. inflate delegates to bind. bind checks each child in
 * order and casts the root last, so a returned binding has no null fields.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Привязка прокручиваемой разметки с двумя кнопками, изображением и текстом.
 */
public final class ScrollCardBinding implements ViewBinding {
    /**
     * getRoot exposes this as NestedScrollView. bind casts the inflated view to it only after the
     * four lookups pass, so a root of another class fails with ClassCastException.
     */
    private final NestedScrollView root;

    public final Button confirmButton;

    public final Button cancelButton;

    public final ImageView icon;

    public final TextView message;

    private ScrollCardBinding(NestedScrollView root, Button confirmButton, Button cancelButton,
                              ImageView icon, TextView message) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.message = message;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // Inflation never attaches the view itself, and parent is used only for LayoutParams. A
        // true attachToParent adds the view afterwards and requires a non-null parent.
        View view = inflater.inflate(2131558457, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ScrollCardBinding bind(@NonNull View view) {
        int id;
        // id is set before every lookup, and a null result returns missing with that id. The first
        // absent child is the one reported, and later children are not searched.
        id = 2131363459;
        Button confirmButton = ViewBindings.findChildViewById(view, 2131363459);
        if (confirmButton == null) return missing(view, id);

        id = 2131363460;
        Button cancelButton = ViewBindings.findChildViewById(view, 2131363460);
        if (cancelButton == null) return missing(view, id);

        id = 2131363461;
        ImageView icon = ViewBindings.findChildViewById(view, 2131363461);
        if (icon == null) return missing(view, id);

        id = 2131363462;
        TextView message = ViewBindings.findChildViewById(view, 2131363462);
        if (message == null) return missing(view, id);

        return new ScrollCardBinding((NestedScrollView) view, confirmButton, cancelButton,
                icon, message);
    }

    /**
     * Converts id to its resource name for the message and always throws NullPointerException. It
     * never returns a value.
     */
    private static ScrollCardBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
