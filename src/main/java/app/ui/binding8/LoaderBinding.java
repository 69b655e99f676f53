/*
 * Binds a layout rooted at a RelativeLayout to a title TextView and a LoaderView. inflate builds
 * the tree from a fixed layout resource, and bind looks up the two children in order, throwing
 * with the name of the first missing ID.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class LoaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoaderView loaderView;

    @NonNull
    public final TextView titleText;

    private LoaderBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
                          @NonNull LoaderView loaderView2) {
        this.rootView = relativeLayout;
        this.titleText = textView;
        this.loaderView = loaderView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LoaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach; the caller adds getRoot() to a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LoaderBinding inflate(@NonNull LayoutInflater layoutInflater,
                                        ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false; with z true the view is attached by addView, which
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131558891, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LoaderBinding bind(@NonNull View view) {
        // i starts at the title's ID, so a missing title is reported under that ID.
        int i = 2131362028;
        TextView findChildViewById = ViewBindings.findChildViewById(view, 2131362028);
        if (findChildViewById != null) {
            // The second ID is held in i2 and copied into i only if the LoaderView lookup fails,
            // so the message still names the ID that returned null.
            int i2 = 2131363578;
            LoaderView findChildViewById2 = ViewBindings.findChildViewById(view, 2131363578);
            if (findChildViewById2 != null) {
                // Both children found; they are passed as titleText then loaderView, matching the
                // constructor's parameter order.
                return new LoaderBinding((RelativeLayout) view, findChildViewById, findChildViewById2);
            }
            // Example: title found, loader missing, so i becomes 2131363578 and the message names
            // that resource.
            i = i2;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
