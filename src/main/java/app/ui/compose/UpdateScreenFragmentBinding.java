/*
 * Wraps the update screen layout. inflate builds the view tree and passes its root to bind, which
 * finds the compose view child and returns a binding that holds the root and that child.
 */
package app.ui.compose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/update_screen_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class UpdateScreenFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private UpdateScreenFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateScreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateScreenFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind always gets the layout's own root; it is added to
        // the parent by hand below.
        View root = inflater.inflate(R.layout.update_screen_fragment, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateScreenFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out with id still set to the missing
        // view's id, which the error message below uses.
        missingId: {
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id = R.id.compose_view);
            if (composeView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new UpdateScreenFragmentBinding((ConstraintLayout) rootView, composeView);
        }
        // getResourceName returns the full name, package:type/entry, so the exception names the
        // missing view rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
