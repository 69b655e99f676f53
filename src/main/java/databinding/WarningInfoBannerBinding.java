/*
 * Turns the warning banner layout into a typed object: a close ImageView and a message TextView
 * under a ConstraintLayout root. inflate() builds the layout and passes it to bind(). bind() looks
 * up the close button first and the message second, and returns a binding only when both exist.
 * The fields are final, so a binding keeps the same two views for its life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/warning_info_banner.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class WarningInfoBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView warningInfoCloseButton;

    @NonNull
    public final TextView warningInfoMessage;

    /**
     * Called only from bind(), once both lookups have returned views.
     */
    private WarningInfoBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView warningInfoCloseButton, @NonNull TextView warningInfoMessage) {
        this.rootView = rootView;
        this.warningInfoCloseButton = warningInfoCloseButton;
        this.warningInfoMessage = warningInfoMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WarningInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WarningInfoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the addView below. The parent only shapes layout params, and
        // with attachToParent true it must be non-null.
        View root = inflater.inflate(R.layout.warning_info_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WarningInfoBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned inside the argument list before each lookup, so it always names the
            // view searched last. When the close button is absent, the message is never searched
            // and the error names the close button.
            ImageView warningInfoCloseButton = ViewBindings.findChildViewById(rootView, id = R.id.warning_info_close_button);
            if (warningInfoCloseButton == null) {
                break missingId;
            }

            TextView warningInfoMessage = ViewBindings.findChildViewById(rootView, id = R.id.warning_info_message);
            if (warningInfoMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new WarningInfoBannerBinding((ConstraintLayout) rootView, warningInfoCloseButton, warningInfoMessage);
        }
        // getResourceName gives the "package:id/entry" form, such as one ending in
        // ":id/warning_info_message".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
