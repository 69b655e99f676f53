/*
 * Binds a bottom-sheet layout built around a RecyclerView list, framed by a header and a footer
 * text view, with cancel and confirm buttons. inflate produces the view tree and delegates to
 * bind. bind resolves the five children in turn and returns a binding only when all are present;
 * otherwise it throws with the name of the missing id.
 */
package app.ui.bindings;

import app.screens.LayoutIds;
import app.screens.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Binding класс для нижней панели со списком.
 */
public final class BottomSheetListBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView root;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
        return BottomSheetListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true it must be
        // non-null, since the view is added to it below.
        View root = inflater.inflate(LayoutIds.bottomSheetList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BottomSheetListBinding.bind(root);
    }

    @NonNull
    public static BottomSheetListBinding bind(@NonNull View rootView) {
        int id;
        // The cancel button is checked first, so if both buttons are absent the error names the
        // cancel button's id.
        id = ViewIds.cancelButton;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = ViewIds.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = ViewIds.recycler;
                // The list is bound as a plain RecyclerView; no adapter is set here, so callers
                // provide one through the recycler field.
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = ViewIds.headerView;
                    TextView headerView = ViewBindings.findChildViewById(rootView, id);
                    if (headerView != null) {
                        id = ViewIds.footerView;
                        TextView footerView = ViewBindings.findChildViewById(rootView, id);
                        if (footerView != null) {
                            // Reached only after all five lookups succeed; the root must be a
                            // BottomSheetView or the cast throws ClassCastException.
                            return new BottomSheetListBinding((BottomSheetView) rootView, cancelButton, confirmButton, recycler, headerView, footerView);
                        }
                    }
                }
            }
        }
        // Builds the message from the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BottomSheetListBinding(@NonNull BottomSheetView root, @NonNull Button cancelButton,
            @NonNull Button confirmButton, @NonNull RecyclerView recycler, @NonNull TextView headerView,
            @NonNull TextView footerView) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.recycler = recycler;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }
}
