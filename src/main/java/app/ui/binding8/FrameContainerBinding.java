/*
 * Binds a layout whose RelativeLayout root holds a single required FrameLayout. inflate builds the
 * tree and always ends in bind, which looks the frame up once. If the frame is missing, binding
 * stops with the frame's resource name in the message.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    @Override
    public RelativeLayout getRoot() { return root; }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int res = 2131558519;
        View root = inflater.inflate(res, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private FrameContainerBinding(@NonNull RelativeLayout root, @NonNull FrameLayout contentFrame) {
        this.root = root;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View root) {
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches the children of root, not root itself, so
            // the frame must sit beneath the RelativeLayout for the lookup to succeed.
            FrameLayout contentFrame = ViewBindings.findChildViewById(root, id = 2131362356);
            if (contentFrame == null) {
                break missingId;
            }

            return new FrameContainerBinding((RelativeLayout) root, contentFrame);
        }
        // Only the break reaches this point. id still holds the frame's id, so the message names
        // that view, and the cast at the return is never attempted.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }
}
