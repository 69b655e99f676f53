/*
 * Gives typed access to the navigator chooser settings screen: a MaterialToolbar inside a
 * ConstraintLayout root. inflate creates the layout and calls bind, which resolves the toolbar by
 * id and builds the binding. The failure path is the same as in the other bindings, though here
 * only one lookup can fail.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/navigator_chooser_fragment_settings.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NavigatorChooserFragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Reached only after bind has found the toolbar.
     */
    private NavigatorChooserFragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigatorChooserFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigatorChooserFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value even when a parent is
        // given; the parent only lends its layout params.
        View root = inflater.inflate(R.layout.navigator_chooser_fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigatorChooserFragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only id that can reach the error path is R.id.toolbar.
        missingId: {
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be the layout's ConstraintLayout root, or the cast throws.
            return new NavigatorChooserFragmentSettingsBinding((ConstraintLayout) rootView, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name, ending in
        // id/toolbar, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
