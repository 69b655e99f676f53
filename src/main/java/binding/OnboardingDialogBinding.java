/*
 * Gives typed access to the onboarding dialog layout, whose only bound child is a StatusView.
 * inflate builds the tree and hands its root to bind, which checks that the view is there before
 * the binding is made.
 */
package binding;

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
 * View binding of layout/onboarding_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OnboardingDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StatusView status;

    private OnboardingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull StatusView status) {
        this.rootView = rootView;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives this layout's own root. When a parent is given
        // it only supplies layout params, and attachToParent true with a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.onboarding_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            StatusView status = ViewBindings.findChildViewById(rootView, id = R.id.status);
            if (status == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the tree is not a ConstraintLayout.
            return new OnboardingDialogBinding((ConstraintLayout) rootView, status);
        }
        // Reached only when the status lookup returned null. id then holds R.id.status, so the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
