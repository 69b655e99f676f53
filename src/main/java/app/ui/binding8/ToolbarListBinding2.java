/*
 * Binds a layout rooted at a LinearLayout to its RecyclerView and Toolbar children. inflate
 * creates the tree from a fixed layout resource. bind finds the list first and the toolbar second,
 * and if either is missing it throws an exception carrying that ID's resource name.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow bind's lookup order. RecyclerView and Toolbar differ in type, so swapping
     * the arguments would not compile.
     */
    private ToolbarListBinding2(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
                                @NonNull Toolbar toolbar2) {
        this.rootView = linearLayout;
        this.itemList = recyclerView;
        this.toolbar = toolbar2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attach, leaving attachment to the caller.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull LayoutInflater layoutInflater,
                                              ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false. The explicit addView attaches the view when z is true, and
        // viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(2131558611, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ToolbarListBinding2 bind(@NonNull View view) {
        // i starts at the list's ID and moves to the toolbar's ID before the second lookup; if
        // only the toolbar is missing, the message names 2131362697.
        int i = 2131362696;
        RecyclerView findChildViewById = ViewBindings.findChildViewById(view, 2131362696);
        if (findChildViewById != null) {
            i = 2131362697;
            Toolbar findChildViewById2 = ViewBindings.findChildViewById(view, 2131362697);
            if (findChildViewById2 != null) {
                // The root is cast to LinearLayout only after both children were found.
                return new ToolbarListBinding2((LinearLayout) view, findChildViewById, findChildViewById2);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
