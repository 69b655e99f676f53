/*
 * Inflates or wraps a bottom sheet layout and resolves its two required linear containers into
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which casts the root, finds each child by ID and throws a NullPointerException naming the
 * first one absent. The constructor runs only after every view has been found.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Binding wrapper for a bottom sheet with two linear containers.
 */
public final class BottomSheetBinding implements ViewBinding {
    /**
     * Holds the same instance as sheet, because bind passes the cast root for both.
     */
    @NonNull
    private final BottomSheetView root;
    @NonNull
    public final BottomSheetView sheet;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout content;

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent then only supplies layout
        // params, and the inflated sheet, not the parent, is what gets returned and bound.
        View root = inflater.inflate(ItemLayouts.bottomSheet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private BottomSheetBinding(@NonNull BottomSheetView root,
                               @NonNull BottomSheetView sheet,
                               @NonNull LinearLayout header,
                               @NonNull LinearLayout content) {
        this.root = root;
        this.sheet = sheet;
        this.header = header;
        this.content = content;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails here with
        // ClassCastException before any child ID is checked.
        BottomSheetView sheet = (BottomSheetView) rootView;

        int id = ViewIds.sheetHeader;
        LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (header == null) {
            throw missing(rootView, id);
        }

        // Reached only after the header lookup succeeded, so a layout missing both containers
        // reports only the header.
        id = ViewIds.sheetContent;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw missing(rootView, id);
        }

        // root and sheet receive the same view object.
        return new BottomSheetBinding(sheet, sheet, header, content);
    }

    /**
     * Builds the exception but does not throw it, so each call site reads throw missing(...) and
     * the compiler sees the branch end. getResourceName turns the int ID into its full resource
     * name for the message.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
