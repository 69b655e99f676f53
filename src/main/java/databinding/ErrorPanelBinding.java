/*
 * Wraps the inflated error panel so callers reach its retry view and description text through
 * typed fields instead of repeated id lookups. Both inflate overloads create the views and hand
 * the root to bind, which can also be called directly on a view already inflated from this layout.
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
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/error_panel.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ErrorPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View errorButtonRetry;

    @NonNull
    public final TextView errorDescription;

    private ErrorPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View errorButtonRetry, @NonNull TextView errorDescription) {
        this.rootView = rootView;
        this.errorButtonRetry = errorButtonRetry;
        this.errorDescription = errorDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return this layout's own root
        // rather than the parent, so bind receives the ConstraintLayout while the parent still
        // supplies layout params. Attaching is done by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.error_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null test, so a break leaves id on the view
        // that was missing: with no error_description child, the message carries that id's full
        // resource name.
        missingId: {
            View errorButtonRetry = ViewBindings.findChildViewById(rootView, id = R.id.error_button_retry);
            if (errorButtonRetry == null) {
                break missingId;
            }

            TextView errorDescription = ViewBindings.findChildViewById(rootView, id = R.id.error_description);
            if (errorDescription == null) {
                break missingId;
            }

            return new ErrorPanelBinding((ConstraintLayout) rootView, errorButtonRetry, errorDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
