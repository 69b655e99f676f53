/*
 * Gives typed access to the views of the sheet layout. inflate creates the layout, and bind, which
 * also works on an already inflated view, finds the action button, two cells, the switch cell and
 * the container by id and keeps them in final fields. The switch cell gets its own nested
 * SwitchCellBinding. A missing view stops binding with an exception that names that view's
 * resource.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class BottomSheetBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CellLayout firstCell;

    @NonNull
    public final CellLayout secondCell;

    @NonNull
    public final SwitchCellBinding switchCell;

    @NonNull
    public final LinearLayout container;

    private BottomSheetBinding(
            @NonNull BottomSheetView rootView,
            @NonNull Button actionButton,
            @NonNull CellLayout firstCell,
            @NonNull CellLayout secondCell,
            @NonNull SwitchCellBinding switchCell,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstCell = firstCell;
        this.secondCell = secondCell;
        this.switchCell = switchCell;
        this.container = container;
    }

    @NonNull
    @Override
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which bind needs,
        // and the parent only supplies layout params. Attaching is done by hand, and a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(LayoutIds.layoutSheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a failed lookup names exactly that view; for
        // example, a missing secondCell reports secondCell's resource name.
        int id = ViewIds.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.firstCell;
            CellLayout firstCell = (CellLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstCell != null) {
                id = ViewIds.secondCell;
                CellLayout secondCell = (CellLayout) ViewBindings.findChildViewById(rootView, id);
                if (secondCell != null) {
                    id = ViewIds.switchCell;
                    View cellSwitchView = ViewBindings.findChildViewById(rootView, id);
                    if (cellSwitchView != null) {
                        SwitchCellBinding switchCell = SwitchCellBinding.bind(cellSwitchView);
                        id = ViewIds.container;
                        LinearLayout container =
                                (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            // The root must itself be a BottomSheetView, or this cast throws
                            // ClassCastException.
                            return new BottomSheetBinding(
                                    (BottomSheetView) rootView, button, firstCell, secondCell, switchCell, container);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
