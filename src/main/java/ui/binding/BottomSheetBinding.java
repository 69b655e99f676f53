/*
 * Holds typed references to the button, icon, title and subtitle inside a bottom sheet layout
 * whose root is a BottomSheetView. inflate() creates the layout and hands its root to bind().
 * bind() looks up each child by ID in a fixed order and builds the binding only when all four are
 * found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photocheck.screens.LayoutIds;
import photocheck.screens.ViewIds;

public final class BottomSheetBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    private BottomSheetBinding(
            @NonNull BottomSheetView rootView,
            @NonNull Button button,
            @NonNull ImageView icon,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params, and the explicit addView below is the
        // one place the root is attached. With attachToParent true, parent must not be null.
        View root = inflater.inflate(LayoutIds.bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the ID of the latest lookup, so after a failed lookup it still names the
        // missing view.
        int id;
        id = ViewIds.sheet_button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.sheet_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ViewIds.sheet_title;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ViewIds.sheet_subtitle;
                    TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        // The cast requires the layout root to be a BottomSheetView, otherwise it
                        // throws ClassCastException.
                        return new BottomSheetBinding((BottomSheetView) rootView, button, icon, titleView, subtitleView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if sheet_title is absent, id is
        // sheet_title and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
