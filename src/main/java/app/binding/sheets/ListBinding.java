/*
 * Binds the list bottom sheet layout to a header LinearLayout, a label TextView and a RecyclerView
 * under a BottomSheetView root. inflate builds the tree from LayoutIds.list and delegates to bind.
 * bind looks the three children up in that order and nests the checks, so the binding is created
 * only when all three are present; otherwise it throws, naming the first missing id.
 */
package app.binding.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

import sheets.IdResources;
import sheets.LayoutIds;

public final class ListBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RecyclerView itemsList;

    private ListBinding(@NonNull BottomSheetView rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull TextView labelText,
            @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.itemsList = itemsList;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the value handed to bind the layout root,
        // whatever attachToParent is.
        View root = inflater.inflate(LayoutIds.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a failed lookup it names the missing
        // view. If labelText is absent, id is IdResources.labelText and itemsList is never
        // searched.
        int id = IdResources.headerLayout;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = IdResources.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = IdResources.itemsList;
                RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
                if (itemsList != null) {
                    // The root is cast only after all three children are found; a root that is not
                    // a BottomSheetView throws ClassCastException here.
                    ListBinding bound = new ListBinding((BottomSheetView) rootView,
                            headerLayout, labelText, itemsList);
                    return bound;
                }

            }

        }
        // Reached only through a failed lookup, with id still holding that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
