/*
 * Ties a bottom-sheet layout to typed references for its two buttons. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each required child and creates the binding
 * only when all are found. Otherwise it throws, so callers never get a binding with a missing
 * button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class BottomSheetButtonsBinding
implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;
    @NonNull
    private final BottomSheetView root;

    private BottomSheetButtonsBinding(@NonNull BottomSheetView bottomSheetView, @NonNull Button button, @NonNull Button button2) {
        this.root = bottomSheetView;
        this.positiveButton = button;
        this.negativeButton = button2;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return this.root;
    }

    @NonNull
    public static BottomSheetButtonsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return BottomSheetButtonsBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BottomSheetButtonsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, and the parent only supplies layout params.
        // Attaching is done by addView, which throws on a null parent when attachToParent is true.
        View view = layoutInflater.inflate(LayoutIds.bottomSheetButtons, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return BottomSheetButtonsBinding.bind(view);
    }

    @NonNull
    public static BottomSheetButtonsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so after a null result it still holds the missing
        // view's ID, and the exception reports that resource.
        int id = ViewIds.positiveButton;
        Button positiveButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (positiveButton != null) {
            id = ViewIds.negativeButton;
            Button negativeButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (negativeButton != null) {
                return new BottomSheetButtonsBinding((BottomSheetView)view, positiveButton, negativeButton);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
