/*
 * Wraps the help dialog layout, whose only required child is a StatusView, so a dialog can reach
 * that view without its own lookup. Both inflate overloads and direct use of bind end at the same
 * check.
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
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

/**
 * View binding of layout/reg_id_passport_help_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegIdPassportHelpDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatusView status;

    private RegIdPassportHelpDialogBinding(@NonNull ConstraintLayout rootView, @NonNull StatusView status) {
        this.rootView = rootView;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegIdPassportHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the inflater does not apply the root's XML
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegIdPassportHelpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reg_id_passport_help_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegIdPassportHelpDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Returns null if the layout has no status view, or if rootView is not a ViewGroup and
            // so has no children to search. In either case the method throws, naming R.id.status.
            StatusView status = ViewBindings.findChildViewById(rootView, id = R.id.status);
            if (status == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException, even
            // though the status lookup succeeded.
            return new RegIdPassportHelpDialogBinding((ConstraintLayout) rootView, status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
