/*
 * Wraps an inflated avatar layout whose root is itself an AvatarView and exposes it through
 * getRoot; the layout has no child views to look up.
 */
package app.ui.binding5;

import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obsazo.taxi.rides.core.ui.avatar.AvatarView;

public final class AvatarViewBinding implements ViewBinding {
    private final AvatarView root;

    @NonNull
    public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the new view gets layout params from
        // the parent without being attached; addView attaches it only when asked.
        View view = inflater.inflate(LayoutIds.avatar_view5, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private AvatarViewBinding(AvatarView rootView) {
        this.root = rootView;
    }

    @NonNull
    public static AvatarViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AvatarViewBinding((AvatarView) rootView);
    }

    @Override
    public AvatarView getRoot() {
        return root;
    }
}
