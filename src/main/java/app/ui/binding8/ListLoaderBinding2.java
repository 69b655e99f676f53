/*
 * Binds a screen made of a toolbar, a list, an empty-state text and a loader view, all under a
 * LinearLayout root. inflate builds the tree from a layout resource and always finishes in bind.
 * bind resolves the four children in a fixed order and either returns a binding holding all of
 * them or throws naming the first one missing.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class ListLoaderBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The lookup result is assigned straight to LoaderView. A view that has this id but a
     * different type fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final LoaderView loader;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ListView listView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    @Override
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static ListLoaderBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLoaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int res = 2131558653;
        View root = inflater.inflate(res, parent, false);
        // When attaching, the view is added after inflation, so getRoot still returns the inflated
        // LinearLayout and not parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private ListLoaderBinding2(@NonNull LinearLayout root, @NonNull LoaderView loader, @NonNull TextView emptyText, @NonNull ListView listView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.loader = loader;
        this.emptyText = emptyText;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ListLoaderBinding2 bind(@NonNull View root) {
        int id;
        // Example: if the loader and the empty text are found but the list is not, id ends as the
        // list's id, the toolbar lookup never runs, and the exception names the list.
        missingId: {
            LoaderView loader = ViewBindings.findChildViewById(root, id = 2131362780);
            if (loader == null) {
                break missingId;
            }

            TextView emptyText = ViewBindings.findChildViewById(root, id = 2131362781);
            if (emptyText == null) {
                break missingId;
            }

            ListView listView = ViewBindings.findChildViewById(root, id = 2131362789);
            if (listView == null) {
                break missingId;
            }

            Toolbar toolbar = ViewBindings.findChildViewById(root, id = 2131362794);
            if (toolbar == null) {
                break missingId;
            }

            return new ListLoaderBinding2((LinearLayout) root, loader, emptyText, listView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }
}
