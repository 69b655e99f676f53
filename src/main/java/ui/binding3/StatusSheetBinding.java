/*
 * Inflates or wraps a bottom sheet that hosts a single required status view. inflate creates the
 * sheet detached, optionally adds it to a parent, and calls bind. bind finds the status view by ID
 * under the root and throws a NullPointerException naming that ID if it is absent.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

/**
 * Binding wrapper for a bottom sheet that hosts a status view.
 */
public final class StatusSheetBinding implements ViewBinding {
    /**
     * Private root, returned through getRoot as the bottom sheet type.
     */
    @NonNull
    private final BottomSheetView root;
    @NonNull
    public final StatusView status;

    @NonNull
    public static StatusSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusSheetBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false, so the sheet is returned itself and a given parent only shapes
        // its layout params.
        View root = inflater.inflate(ItemLayouts.statusSheet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private StatusSheetBinding(@NonNull BottomSheetView root, @NonNull StatusView status) {
        this.root = root;
        this.status = status;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static StatusSheetBinding bind(@NonNull View rootView) {
        int id = ViewIds.statusSheetStatus;
        // Looked up among the sheet's descendants; the root's own ID is never matched, and the
        // result must be a StatusView.
        StatusView status = (StatusView) ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
            throw missing(rootView, id);
        }
        // The sheet cast happens after the lookup, so a missing status view is reported first.
        return new StatusSheetBinding((BottomSheetView) rootView, status);
    }

    /**
     * Returns the exception for the caller to throw, with the ID resolved to its resource name.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
