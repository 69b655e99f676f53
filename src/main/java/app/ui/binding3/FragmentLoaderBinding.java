/*
 * View binding for a loader screen layout. bind looks up eleven required child views of a root and
 * fails with the resource name of the first one missing. Three more views are fetched without any
 * check. inflate inflates the layout straight into a parent and binds that parent, so getRoot then
 * returns the parent, not the inflated view.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.res.layout.LayoutIds;
import app.res.layout.ViewIds;

import com.obsazo.taxi.rides.core.common.view.MultiLineEllipsizeTextView;
import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class FragmentLoaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View container;

    @NonNull
    public final View contentView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LoaderView loader;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final View placeholder;

    @NonNull
    public final MultiLineEllipsizeTextView titleText;

    private FragmentLoaderBinding(@NonNull View rootView, @NonNull ImageView arrow,
            @NonNull ImageView closeButton, @NonNull View container, @NonNull View contentView,
            @NonNull View divider, @NonNull FrameLayout frame, @NonNull ImageView icon,
            @NonNull LoaderView loader, @NonNull MotionLayout motionLayout,
            @NonNull View placeholder, @NonNull MultiLineEllipsizeTextView titleText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.closeButton = closeButton;
        this.container = container;
        this.contentView = contentView;
        this.divider = divider;
        this.frame = frame;
        this.icon = icon;
        this.loader = loader;
        this.motionLayout = motionLayout;
        this.placeholder = placeholder;
        this.titleText = titleText;
        // Looked up with findViewById on the root, which also checks the root itself and returns
        // null instead of throwing, unlike the child search in bind.
        this.titleView = rootView.findViewById(ViewIds.titleView);
        this.titleLoader = rootView.findViewById(ViewIds.titleLoader);
        this.pinAvatar = rootView.findViewById(ViewIds.pinAvatar);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoaderBinding bind(@NonNull View rootView) {
        // The first required child that is missing is reported by its resource name.
        int id;
        // Labeled block: each lookup stores its id before searching, so a break leaves id naming
        // the view that was not found. Example: if arrow is found but container is missing, the
        // break leaves id = ViewIds.container and the exception names that resource.
        missingId: {
            id = ViewIds.arrow;
            // findChildViewById searches inside the root's children, not the root view itself, and
            // returns null when the id is absent.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = ViewIds.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.motionLayout;
            MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.loader;
            LoaderView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            MultiLineEllipsizeTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Frame is checked last, so a layout missing both the arrow and the frame reports only
            // the arrow.
            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the constructor then also resolves the
            // three unchecked views.
            return new FragmentLoaderBinding(rootView, arrow, closeButton, container,
                    contentView, divider, frame, icon, loader, motionLayout, placeholder, titleText);
        }
        // getResourceName turns the id into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check despite the @NonNull annotation, so a null parent fails with the message
        // parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int layout = LayoutIds.layoutMainScreen;
        // The two-argument inflate attaches the inflated views to parent, so bind(parent) finds
        // them among the parent's children.
        inflater.inflate(layout, parent);
        return bind(parent);
    }

    /** Title bubble, its loader and the avatar of the pin layout; null where the layout has none. */
    public final View titleView;

    public final View titleLoader;

    public final ImageView pinAvatar;
}
