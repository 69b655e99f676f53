/*
 * Gives typed access to the button_negative MaterialButton and a StatusView inside a
 * ConstraintLayout root. Construction runs inflate and then bind, or bind alone on an existing
 * view. bind is the single place that makes sure both views exist, and it checks button_negative
 * before status_view.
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
 * View binding of layout/custom_bottom_sheet_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CustomBottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonNegative;

    /**
     * StatusView comes from the app's own core ui package; bind checks only that a view with this
     * id exists and is assignable to that class.
     */
    @NonNull
    public final StatusView statusView;

    private CustomBottomSheetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonNegative, @NonNull StatusView statusView) {
        this.rootView = rootView;
        this.buttonNegative = buttonNegative;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root comes back detached and without
        // LayoutParams derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomBottomSheetDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each assignment to id happens as a call argument, before the lookup runs, so the
            // value is correct at the moment of any break.
            MaterialButton buttonNegative = ViewBindings.findChildViewById(rootView, id = R.id.button_negative);
            if (buttonNegative == null) {
                break missingId;
            }

            StatusView statusView = ViewBindings.findChildViewById(rootView, id = R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            return new CustomBottomSheetDialogBinding((ConstraintLayout) rootView, buttonNegative, statusView);
        }
        // getResourceName turns the int id into a readable package:type/name string, so the
        // message names button_negative or status_view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
