/*
 * Holds the views of a permission dialog laid out in a ConstraintLayout: a message text plus
 * cancel and confirm buttons. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Either way, the three lookups run in the order
 * cancel, confirm, message before the object exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/city_driver_fragment_permission_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CityDriverFragmentPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final TextView message;

    private CityDriverFragmentPermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton, @NonNull TextView message) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.message = message;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityDriverFragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for no parent and no attaching; the returned root has no parent until the
        // caller places it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityDriverFragmentPermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.city_driver_fragment_permission_dialog, parent, false);
        if (attachToParent) {
            // Done by hand after inflation so that bind always receives the layout root, never the
            // parent that inflate returns when it attaches.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityDriverFragmentPermissionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            // A view with this id that is not a MaterialButton fails here with ClassCastException,
            // not with the missing-view message, because the generic result is cast on assignment.
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id = R.id.confirm_button);
            if (confirmButton == null) {
                break missingId;
            }

            TextView message = ViewBindings.findChildViewById(rootView, id = R.id.message);
            if (message == null) {
                break missingId;
            }

            return new CityDriverFragmentPermissionDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton, message);
        }
        // Reached only through a break; for a missing message view, the thrown text is Missing
        // required view with ID: followed by the full name of R.id.message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
