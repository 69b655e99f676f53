/*
 * Inflates or wraps the bottom_sheet_dialog layout and hands back one object holding its
 * ConstraintLayout root, a MaterialButton and a StatusView. Both inflate overloads end in bind, so
 * every instance has passed the same two lookups, which run button first and then status.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.core.ui.status.StatusView;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/bottom_sheet_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class BottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final StatusView status;

    private BottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull StatusView status) {
        this.rootView = rootView;
        this.button = button;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes have no parent to be turned
        // into LayoutParams against, so use the three-argument form when the container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns the layout root itself rather
        // than the parent; attaching is done by hand, and attachToParent true with a null parent
        // fails in addView with a NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetDialogBinding bind(@NonNull View rootView) {
        // id is assigned inside each lookup call, so after a break it holds the id that just
        // failed; if button is missing, the message ends with the full resource name of
        // R.id.button, in the form package:id/button.
        int id;
        missingId: {
            MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
            if (button == null) {
                break missingId;
            }

            StatusView status = ViewBindings.findChildViewById(rootView, id = R.id.status);
            if (status == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new BottomSheetDialogBinding((ConstraintLayout) rootView, button, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
