/*
 * Inflates or wraps the masked input layout and resolves seven required children: a loading action
 * button, a masked text field, its wrapping layout, an icon, a constraint container, a nested
 * scroll view and a hint text. Both inflate overloads build the view detached and hand it to bind.
 * bind looks up each ID in turn, throws a NullPointerException naming the first absent view, and
 * casts the root to LinearLayout only when all seven are present.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view.MaskedEditText;

/**
 * Binding wrapper for the masked input layout.
 */
public final class MaskedInputBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LoadingButton actionButton;
    /**
     * Typed as the masked edit text subclass, so the cast in bind fails for a plain EditText under
     * this ID.
     */
    @NonNull
    public final MaskedEditText maskedInput;
    @NonNull
    public final EditTextLayout inputLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView hintText;

    /**
     * No parent is given, so the root keeps none of its parent-dependent layout params until the
     * caller adds it.
     */
    @NonNull
    public static MaskedInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaskedInputBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToRoot false, so the inflated root is returned and bound in every
        // case.
        View root = inflater.inflate(ItemLayouts.maskedInput, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private MaskedInputBinding(@NonNull LinearLayout root,
                               @NonNull LoadingButton actionButton,
                               @NonNull MaskedEditText maskedInput,
                               @NonNull EditTextLayout inputLayout,
                               @NonNull ImageView icon,
                               @NonNull ConstraintLayout container,
                               @NonNull NestedScrollView scrollView,
                               @NonNull TextView hintText) {
        this.root = root;
        this.actionButton = actionButton;
        this.maskedInput = maskedInput;
        this.inputLayout = inputLayout;
        this.icon = icon;
        this.container = container;
        this.scrollView = scrollView;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaskedInputBinding bind(@NonNull View rootView) {
        // Seven lookups run in order, and each reuses id so missing always receives the ID that
        // failed. For example, a layout lacking the icon throws after three successful lookups and
        // never checks the container, scroll view or hint.
        int id = ViewIds.maskedActionButton;
        LoadingButton actionButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.maskedEditText;
        // The masked field and the wrapping layout below have distinct IDs and are both required.
        MaskedEditText maskedInput = (MaskedEditText) ViewBindings.findChildViewById(rootView, id);
        if (maskedInput == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.maskedInputLayout;
        EditTextLayout inputLayout = (EditTextLayout) ViewBindings.findChildViewById(rootView, id);
        if (inputLayout == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.maskedIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }

        // The container, the scroll view below and the other children are all searched from the
        // same root, so their nesting does not matter to the lookup.
        id = ViewIds.maskedContainer;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.maskedScrollView;
        // Cast to the AndroidX nested scroll view, not the framework ScrollView; a framework
        // ScrollView under this ID would fail the cast.
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.maskedHintText;
        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            throw missing(rootView, id);
        }

        // Every argument is non-null at this point. The root cast comes last, so a missing child
        // is reported before a wrong root type.
        return new MaskedInputBinding(
                (LinearLayout) rootView,
                actionButton,
                maskedInput,
                inputLayout,
                icon,
                container,
                scrollView,
                hintText
        );
    }

    /**
     * Creates but does not throw, so callers write throw missing(...) and each null branch ends.
     * The message carries the ID's resource name rather than its raw int value.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
