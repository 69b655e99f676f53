/*
 * Binds the theme mode settings layout, which holds a MaterialToolbar and a RecyclerView under a
 * ConstraintLayout root. Both inflate overloads create the tree and delegate to bind. bind finds
 * both children, toolbar first and list second, before creating the binding.
 */
package com.obsazo.taxi.rides.feature.theme_mode.databinding;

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
 * View binding of layout/theme_mode_fragment_settings.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ThemeModeFragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar settingsToolbar;

    @NonNull
    public final RecyclerView themeModeList;

    /**
     * Private, so every instance comes from bind with both views present.
     */
    private ThemeModeFragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar settingsToolbar, @NonNull RecyclerView themeModeList) {
        this.rootView = rootView;
        this.settingsToolbar = settingsToolbar;
        this.themeModeList = themeModeList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeModeFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeModeFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout params, then attaches by hand when asked. A true flag
        // with a null parent throws.
        View root = inflater.inflate(R.layout.theme_mode_fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeModeFragmentSettingsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so when the toolbar is missing the list is never
        // searched and the error names settings_toolbar.
        int id;
        missingId: {
            MaterialToolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id = R.id.settings_toolbar);
            if (settingsToolbar == null) {
                break missingId;
            }

            RecyclerView themeModeList = ViewBindings.findChildViewById(rootView, id = R.id.theme_mode_list);
            if (themeModeList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ThemeModeFragmentSettingsBinding((ConstraintLayout) rootView, settingsToolbar, themeModeList);
        }
        // Turns the stored id into its full name, such as package:id/theme_mode_list, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
