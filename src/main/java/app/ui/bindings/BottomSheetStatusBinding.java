/*
 * Binds a small bottom-sheet layout holding a status view and a single action button under a
 * BottomSheetView root. inflate creates the layout and passes it to bind. bind returns a binding
 * when both children exist and otherwise throws, naming the missing id.
 */
package app.ui.bindings;

import app.screens.LayoutIds;
import app.screens.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

/**
 * Binding класс для нижней панели со статусом и кнопкой действия.
 */
public final class BottomSheetStatusBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final StatusView status;

    @NonNull
    public static BottomSheetStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return BottomSheetStatusBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.bottomSheetStatus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BottomSheetStatusBinding.bind(root);
    }

    @NonNull
    public static BottomSheetStatusBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.actionButton;
        // The button is checked before the status view, so a layout missing both reports the
        // button's id.
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.status;
            StatusView status = ViewBindings.findChildViewById(rootView, id);
            if (status != null) {
                // The root cast happens only after both children are found; a root of another type
                // then throws ClassCastException.
                return new BottomSheetStatusBinding((BottomSheetView) rootView, actionButton, status);
            }
        }
        // id here is whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BottomSheetStatusBinding(@NonNull BottomSheetView root, @NonNull Button actionButton,
            @NonNull StatusView status) {
        this.root = root;
        this.actionButton = actionButton;
        this.status = status;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }
}
