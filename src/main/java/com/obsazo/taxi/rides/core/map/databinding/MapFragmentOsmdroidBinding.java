/*
 * Binds the map_fragment_osmdroid layout: its ConstraintLayout root and the osmdroid MapView with
 * the id map. The one-argument inflate delegates to the three-argument one with no parent and no
 * attaching. The three-argument inflate inflates unattached, adds the root to the parent when
 * asked, and passes the root to bind.
 */
package com.obsazo.taxi.rides.core.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/map_fragment_osmdroid.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class MapFragmentOsmdroidBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final org.osmdroid.views.MapView map;

    private MapFragmentOsmdroidBinding(@NonNull ConstraintLayout rootView, @NonNull org.osmdroid.views.MapView map) {
        this.rootView = rootView;
        this.map = map;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapFragmentOsmdroidBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapFragmentOsmdroidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_fragment_osmdroid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapFragmentOsmdroidBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to the shared error path below with id
        // still set; e.g. a layout without R.id.map reaches the throw with id equal to R.id.map.
        missingId: {
            org.osmdroid.views.MapView map = ViewBindings.findChildViewById(rootView, id = R.id.map);
            if (map == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new MapFragmentOsmdroidBinding((ConstraintLayout) rootView, map);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
