/*
 * Gives typed access to the button, cell and container inside a BottomSheetView layout. inflate
 * builds the view from LayoutIds.actionBottomSheet and passes it to bind. bind looks up each
 * required child and fails with the resource name of the first one it cannot find.
 */
package y4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import app.resources4.LayoutIds;
import app.res2.ViewIds;

public final class ActionBottomSheetBinding implements androidx.viewbinding.ViewBinding {
    private final BottomSheetView rootView;
    public final Button actionButton;
    public final CellLayout actionCell;
    public final LinearLayout actionsContainer;

    @NonNull
    public static ActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater. The parent only supplies layout
        // parameters, and the view is added by hand afterwards, so a null parent with
        // attachToParent true throws NullPointerException at addView.
        View view = inflater.inflate(LayoutIds.actionBottomSheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private ActionBottomSheetBinding(BottomSheetView rootView, Button actionButton, CellLayout actionCell,
            LinearLayout actionsContainer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionCell = actionCell;
        this.actionsContainer = actionsContainer;
    }

    @NonNull
    public static ActionBottomSheetBinding bind(@NonNull View view) {
        // id always holds the id searched for last, so the exception below names the first missing
        // view. For example, if actionButton and actionCell are found but actionsContainer is not,
        // the message ends with the resource name of actionsContainer.
        int id = ViewIds.actionButton;
        Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = ViewIds.actionCell;
            CellLayout actionCell = (CellLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (actionCell != null) {
                id = ViewIds.actionsContainer;
                LinearLayout actionsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (actionsContainer != null) {
                    // The root is cast to BottomSheetView, so binding a root of any other type
                    // throws ClassCastException.
                    return new ActionBottomSheetBinding((BottomSheetView) view, actionButton, actionCell,
                            actionsContainer);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BottomSheetView getRoot() {
        return rootView;
    }
}
