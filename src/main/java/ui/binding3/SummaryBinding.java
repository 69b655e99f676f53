/*
 * Inflates or wraps a linear panel with one action button and three text views: title, subtitle
 * and footer. inflate builds the view detached, optionally adds it to a parent, and hands it to
 * bind. bind resolves the four IDs in order and throws a NullPointerException naming the first
 * absent view, so a binding exists only when every field is filled.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;

/**
 * Binding wrapper for a panel with one button and three text views.
 */
public final class SummaryBinding implements ViewBinding {
    /**
     * Private, exposed through getRoot with the LinearLayout type.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * No parent is given, so the panel's root layout attributes are not applied until a caller
     * adds it to a container.
     */
    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // attachToRoot is false, so the panel root is returned and bound even when a parent is
        // supplied.
        View root = inflater.inflate(ItemLayouts.summary, parent, false);
        if (attachToParent) {
            // A non-null parent is required here; attaching after inflation keeps the bound view
            // the panel root.
            parent.addView(root);
        }
        return bind(root);
    }

    private SummaryBinding(@NonNull LinearLayout root,
                           @NonNull Button actionButton,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView footerText) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // Order is button, title, subtitle, footer. For example, with only the footer missing,
        // three lookups succeed and the fourth throws with the footer's resource name.
        int id = ViewIds.summaryActionButton;
        // This must be a Button; a LoadingButton also passes if it subclasses Button, otherwise
        // the cast throws.
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.summaryTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.summarySubtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.summaryFooterText;
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw missing(rootView, id);
        }

        // Built only after all four lookups succeed, with the root cast to LinearLayout last.
        return new SummaryBinding(
                (LinearLayout) rootView,
                actionButton,
                titleText,
                subtitleText,
                footerText
        );
    }

    /**
     * Creates rather than throws, so each null branch reads throw missing(...). getResourceName
     * puts the resource name of the missing ID into the message.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
