/*
 * Gives typed access to a constraint-based screen with a Material toolbar, a RecyclerView for
 * content and a footer container. The inflate overloads create the layout and call bind, which
 * looks up the three children in order and returns an instance only when all are present,
 * otherwise throwing with the missing child's resource name.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The root is a ConstraintLayout, so getRoot returns that type directly and callers need no cast.
 */
public final class ToolbarListBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView contentList;

    public final LinearLayout footerLayout;

    public final MaterialToolbar toolbar;

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing false keeps the returned view the ConstraintLayout root needed by bind;
        // attaching happens afterward only on request and then requires a non-null parent.
        View root = inflater.inflate(2131558715, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ToolbarListBinding(ConstraintLayout root, RecyclerView contentList,
        LinearLayout footerLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.contentList = contentList;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // Lookups run list, footer, toolbar; for example, a missing footer stops the binding after
        // the list was found, and the toolbar is never looked up.
        missingId: {
            id = 2131363123;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, 2131363123);
            if (contentList == null) {
                break missingId;
            }
            id = 2131363126;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131363126);
            if (footerLayout == null) {
                break missingId;
            }
            id = 2131363127;
            // The field type is the Material toolbar, so a plain toolbar with this id fails the
            // checked cast on assignment with ClassCastException.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, 2131363127);
            if (toolbar == null) {
                break missingId;
            }
            // All three children were found; the root must also be a ConstraintLayout, or this
            // cast throws.
            return new ToolbarListBinding((ConstraintLayout) rootView, contentList, footerLayout,
                toolbar);
        }
        // id holds the last value set before the break, which turns into the resource name of the
        // single child reported as missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
