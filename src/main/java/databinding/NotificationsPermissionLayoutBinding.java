/*
 * Binds the notifications permission layout, exposing the continue and later MaterialButtons and
 * the description text. inflate builds the view tree and passes its root to bind. bind resolves
 * the three ids in order and builds the binding only when every one is present.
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
 * View binding of layout/notifications_permission_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NotificationsPermissionLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed MaterialButton, like the later button; elements with these ids must be MaterialButton
     * or a subclass, since a plain Button fails the cast in bind.
     */
    @NonNull
    public final MaterialButton notificationsPermissionContinueButton;

    @NonNull
    public final TextView notificationsPermissionDescription;

    @NonNull
    public final MaterialButton notificationsPermissionLaterButton;

    private NotificationsPermissionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton notificationsPermissionContinueButton, @NonNull TextView notificationsPermissionDescription, @NonNull MaterialButton notificationsPermissionLaterButton) {
        this.rootView = rootView;
        this.notificationsPermissionContinueButton = notificationsPermissionContinueButton;
        this.notificationsPermissionDescription = notificationsPermissionDescription;
        this.notificationsPermissionLaterButton = notificationsPermissionLaterButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and attachToParent false, so the
        // returned root has no parent and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, so the inflater returns this layout's root
        // and bind can cast it. Attaching happens through parent.addView, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.notifications_permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsPermissionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The block exits on the first null lookup, keeping the id that failed in id; with the
        // continue button missing, no further lookups run.
        missingId: {
            MaterialButton notificationsPermissionContinueButton = ViewBindings.findChildViewById(rootView, id = R.id.notifications_permission_continue_button);
            if (notificationsPermissionContinueButton == null) {
                break missingId;
            }

            TextView notificationsPermissionDescription = ViewBindings.findChildViewById(rootView, id = R.id.notifications_permission_description);
            if (notificationsPermissionDescription == null) {
                break missingId;
            }

            MaterialButton notificationsPermissionLaterButton = ViewBindings.findChildViewById(rootView, id = R.id.notifications_permission_later_button);
            if (notificationsPermissionLaterButton == null) {
                break missingId;
            }

            return new NotificationsPermissionLayoutBinding((ConstraintLayout) rootView, notificationsPermissionContinueButton, notificationsPermissionDescription, notificationsPermissionLaterButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
