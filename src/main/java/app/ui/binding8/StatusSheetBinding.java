/*
 * Binds a BottomSheetView root that holds a StatusView and a retry button. Both are required and
 * are resolved by bind after inflate creates the tree. If either is missing, binding stops with
 * that view's resource name.
 */
package app.ui.binding8;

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

public final class StatusSheetBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView root;

    /**
     * Typed as the app's StatusView; a view with this id of another type fails the lookup's
     * implicit cast with ClassCastException.
     */
    @NonNull
    public final StatusView statusView;

    /**
     * A Button reference only; the binding attaches no retry behaviour to it.
     */
    @NonNull
    public final Button retryButton;

    @NonNull
    @Override
    public BottomSheetView getRoot() { return root; }

    @NonNull
    public static StatusSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout resource for this sheet; its top element must be a BottomSheetView, because bind
        // casts to it.
        int res = 2131558525;
        View root = inflater.inflate(res, parent, false);
        // attachToParent true with a null parent throws NullPointerException here, so attaching
        // requires a parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private StatusSheetBinding(@NonNull BottomSheetView root, @NonNull StatusView statusView, @NonNull Button retryButton) {
        this.root = root;
        this.statusView = statusView;
        this.retryButton = retryButton;
    }

    @NonNull
    public static StatusSheetBinding bind(@NonNull View root) {
        int id;
        // If the status view is missing, id keeps its id and the retry lookup is skipped; if only
        // the retry button is missing, id holds the button's id.
        missingId: {
            StatusView statusView = ViewBindings.findChildViewById(root, id = 2131361993);
            if (statusView == null) {
                break missingId;
            }

            Button retryButton = ViewBindings.findChildViewById(root, id = 2131362051);
            if (retryButton == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a wrong root type shows up
            // as ClassCastException rather than as a missing-view error.
            return new StatusSheetBinding((BottomSheetView) root, statusView, retryButton);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }
}
