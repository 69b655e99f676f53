/*
 * Gives typed access to a vertical screen layout that pairs a toolbar, a close control and a
 * divider with a container for fragments. Both inflate overloads end in bind, which resolves the
 * four required children under the root in a fixed order and builds the instance only when all
 * exist. If any is missing, bind throws with the resource name of the first absent child.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.common.view.toolbar.CrossView;

/**
 * The fragment container is exposed so callers can place fragments into it; this class itself adds
 * no fragments.
 */
public final class FragmentToolbarBinding implements ViewBinding {
    private final LinearLayout root;

    public final FragmentContainerView fragmentContainer;

    public final Toolbar toolbar;

    public final CrossView closeButton;

    public final View divider;

    @NonNull
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The view is inflated detached so that the returned root is the layout's LinearLayout,
        // not the parent; attaching is a separate addView step that needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(2131558724, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentToolbarBinding(LinearLayout root, FragmentContainerView fragmentContainer,
        Toolbar toolbar, CrossView closeButton, View divider) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentToolbarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // The first lookup that returns null breaks out with id still set to its own value, so the
        // error names that child and no later lookup runs.
        missingId: {
            id = 2131362343;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, 2131362343);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = 2131363931;
            // The appcompat Toolbar type is enforced by the checked cast on assignment; a platform
            // toolbar with this id would throw ClassCastException instead of binding.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131363931);
            if (toolbar == null) {
                break missingId;
            }
            id = 2131363932;
            CrossView closeButton = ViewBindings.findChildViewById(rootView, 2131363932);
            if (closeButton == null) {
                break missingId;
            }
            id = 2131363933;
            // Typed as plain View, so any kind of view with this id satisfies the lookup; only its
            // absence stops the binding.
            View divider = ViewBindings.findChildViewById(rootView, 2131363933);
            if (divider == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout; any other root type throws here even after
            // every child was found.
            return new FragmentToolbarBinding((LinearLayout) rootView, fragmentContainer, toolbar,
                closeButton, divider);
        }
        // Runs only after a break, turning the recorded id into its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
