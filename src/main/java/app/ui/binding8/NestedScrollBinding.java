/*
 * Inflates a ScrollView layout with two buttons, a divider, a footer text and an embedded
 * ConstraintDetailsBinding sub-layout, and resolves them into final fields. bind finds each child
 * in order, uses the root for two fields and binds the embedded layout by calling
 * ConstraintDetailsBinding.bind. Binding thus cascades, and any absent view at either level throws
 * NullPointerException.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Привязка прокручиваемой разметки с вложенной ConstraintDetailsBinding и двумя кнопками.
 */
public final class NestedScrollBinding implements ViewBinding {
    /**
     * Holds the same ScrollView as contentScroll, because bind passes the cast root for both
     * constructor arguments.
     */
    private final ScrollView root;

    public final Button positiveButton;

    public final Button negativeButton;

    public final ScrollView contentScroll;

    public final View divider;

    /**
     * A full ConstraintDetailsBinding over the embedded layout, so all its children are reached
     * through this field.
     */
    public final ConstraintDetailsBinding content;

    public final TextView footerText;

    private NestedScrollBinding(ScrollView root, Button positiveButton, Button negativeButton,
                                ScrollView contentScroll, View divider,
                                ConstraintDetailsBinding content, TextView footerText) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.contentScroll = contentScroll;
        this.divider = divider;
        this.content = content;
        this.footerText = footerText;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // parent only provides LayoutParams because attachToRoot is false. The manual addView then
        // needs a non-null parent whenever attachToParent is true.
        View view = inflater.inflate(2131558633, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static NestedScrollBinding bind(@NonNull View view) {
        int id;
        id = 2131362048;
        Button positiveButton = ViewBindings.findChildViewById(view, 2131362048);
        if (positiveButton == null) return missing(view, id);

        id = 2131362057;
        Button negativeButton = ViewBindings.findChildViewById(view, 2131362057);
        if (negativeButton == null) return missing(view, id);

        // Корневой ScrollView одновременно служит прокручиваемым контейнером
        ScrollView contentScroll = (ScrollView) view;

        // The root cast above has already run. If the root is not a ScrollView, ClassCastException
        // is thrown before the divider, content and footer are checked.
        id = 2131362357;
        View divider = ViewBindings.findChildViewById(view, 2131362357);
        if (divider == null) return missing(view, id);

        id = 2131363024;
        // The embedded root is found as a plain View. ConstraintDetailsBinding.bind then casts it
        // to ConstraintLayout and checks its own eleven children. A child missing in there throws
        // from ConstraintDetailsBinding.missing, naming that inner ID rather than one from this
        // layout.
        View contentRoot = ViewBindings.findChildViewById(view, 2131363024);
        if (contentRoot == null) return missing(view, id);
        ConstraintDetailsBinding content = ConstraintDetailsBinding.bind(contentRoot);

        id = 2131364000;
        TextView footerText = ViewBindings.findChildViewById(view, 2131364000);
        if (footerText == null) return missing(view, id);

        // contentScroll is passed twice, once for root and once for the contentScroll field.
        return new NestedScrollBinding(contentScroll, positiveButton, negativeButton,
                contentScroll, divider, content, footerText);
    }

    /**
     * Always throws NullPointerException naming the resource of id. The return type is there only
     * for bind's return statements.
     */
    private static NestedScrollBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
