/*
 * Binds the navigator_settings_fragment layout, holding its MaterialToolbar and RecyclerView in
 * final fields beside the ConstraintLayout root. Both inflate() overloads end in bind(), and the
 * private constructor leaves bind() as the only way to build an instance, so every instance holds
 * all three views.
 */
package com.obsazo.taxi.rides.feature.navigator_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/navigator_settings_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NavigatorSettingsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar navbar;

    @NonNull
    public final RecyclerView recyclerView;

    private NavigatorSettingsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar navbar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.navbar = navbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigatorSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigatorSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that inflate() returns the layout's root rather than the
        // parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.navigator_settings_fragment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigatorSettingsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // navbar is checked before recycler_view, so when both are missing the exception names
            // navbar.
            MaterialToolbar navbar = ViewBindings.findChildViewById(rootView, id = R.id.navbar);
            if (navbar == null) {
                break missingId;
            }

            // recycler_view is the same R id other bindings use, but the search starts from this
            // root, so it finds only this layout's list.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded, matching the @NonNull fields.
            return new NavigatorSettingsFragmentBinding((ConstraintLayout) rootView, navbar, recyclerView);
        }
        // Reached only through a break, when id holds the last, failing lookup; a missing navbar
        // gives a message ending in :id/navbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
