/*
 * Binds a layout whose root is a ScrollView to typed fields for a LoadingButton, an ImageView and
 * two TextViews. inflate inflates the layout, optionally attaches it, and passes the root to bind;
 * bind looks each child up by ID and either returns a binding holding all four views or throws
 * naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import layouts.LayoutResIds;
import app.ui.res.ViewIds;

import com.obsazo.taxi.rides.core.ui.button.LoadingButton;

public final class ScrollScreenBinding implements ViewBinding {
    private final ScrollView root;
    public final LoadingButton submitButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    @NonNull
    public static ScrollScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the view detached and inflated without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollScreenBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attachment happens below through addView, and with
        // attachToParent true and a null parent that call throws NullPointerException.
        View root = inflater.inflate(LayoutResIds.layoutMain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ScrollScreenBinding(
            ScrollView root,
            LoadingButton submitButton,
            ImageView iconView,
            TextView titleView,
            TextView subtitleView) {
        this.root = root;
        this.submitButton = submitButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollScreenBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and each failure breaks out with id still naming the missing
        // view; if titleView is absent, the first two lookups succeed and the message names
        // ViewIds.titleView.
        missingId: {
            id = ViewIds.submitButton;
            LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = ViewIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = ViewIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = ViewIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            // The ScrollView cast runs only after all four lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new ScrollScreenBinding((ScrollView) rootView, submitButton, iconView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
