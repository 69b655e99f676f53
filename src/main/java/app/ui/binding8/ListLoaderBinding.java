/*
 * Gives typed access to a relative layout holding an empty-state text, a platform ListView and a
 * loader view. The inflate overloads create that layout and call bind, which resolves all three
 * children before building an instance and throws if any is missing.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

/**
 * The list is bound through the platform id android.R.id.list, while the other two children use
 * ids from the app's own resources.
 */
public final class ListLoaderBinding implements ViewBinding {
    private final RelativeLayout root;

    public final TextView emptyText;

    public final ListView listView;

    public final LoaderView loader;

    @NonNull
    public static ListLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLoaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Detached inflation returns the RelativeLayout root itself for bind to cast; attaching
        // happens only through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(2131558785, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ListLoaderBinding(RelativeLayout root, TextView emptyText, ListView listView,
        LoaderView loader) {
        this.root = root;
        this.emptyText = emptyText;
        this.listView = listView;
        this.loader = loader;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListLoaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // Checks run in the order empty text, list, loader; for example, a missing list stops the
        // binding after the empty text was found, and the loader is never looked up.
        missingId: {
            id = 2131362817;
            TextView emptyText = ViewBindings.findChildViewById(rootView, 2131362817);
            if (emptyText == null) {
                break missingId;
            }
            // Because this id is in the platform namespace, a missing list is reported with the
            // platform's resource name, in the form android:id/list, rather than an app resource
            // name.
            id = android.R.id.list;
            ListView listView = ViewBindings.findChildViewById(rootView, android.R.id.list);
            if (listView == null) {
                break missingId;
            }
            id = 2131363120;
            LoaderView loader = ViewBindings.findChildViewById(rootView, 2131363120);
            if (loader == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // three lookups succeeded.
            return new ListLoaderBinding((RelativeLayout) rootView, emptyText, listView, loader);
        }
        // Only a break reaches this line, so the message names the first of the three children
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
