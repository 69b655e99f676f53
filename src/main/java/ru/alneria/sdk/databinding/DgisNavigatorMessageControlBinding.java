/*
 * Gives typed access to the message control layout's single text view. Whether reached through
 * inflate or called directly, bind makes the instance only when that view is found, so
 * dgisNavigatorMessageText is never null once the object exists.
 */
package ru.alneria.sdk.databinding;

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
 * View binding of layout/dgis_navigator_message_control.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DgisNavigatorMessageControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dgisNavigatorMessageText;

    private DgisNavigatorMessageControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dgisNavigatorMessageText) {
        this.rootView = rootView;
        this.dgisNavigatorMessageText = dgisNavigatorMessageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgisNavigatorMessageControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgisNavigatorMessageControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the result is the layout's own root for bind.
        // addView attaches it only when asked, and a null parent then throws.
        View root = inflater.inflate(R.layout.dgis_navigator_message_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgisNavigatorMessageControlBinding bind(@NonNull View rootView) {
        // With one lookup, the only id that can end up here is R.id.dgis_navigator_message_text,
        // so a failure always reports that name.
        int id;
        missingId: {
            TextView dgisNavigatorMessageText = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_message_text);
            if (dgisNavigatorMessageText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new DgisNavigatorMessageControlBinding((ConstraintLayout) rootView, dgisNavigatorMessageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
