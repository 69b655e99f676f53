/*
 * Gives typed access to a bottom-sheet layout whose BottomSheetView root holds a button, an image,
 * two text views and a Material divider. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and hand the root to bind. bind resolves each child and fails on
 * the first one that is missing. The resulting object only carries those references, so one
 * binding serves one inflated view for as long as that view is kept.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.google.android.material.divider.MaterialDivider;

public final class BottomSheetDividerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final BottomSheetView root;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public static BottomSheetDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDividerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the layout root itself, which is what bind
        // needs; attachToRoot true would return the parent instead.
        View root = inflater.inflate(2131558625, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null
     * once a binding exists.
     */
    private BottomSheetDividerBinding(
            @NonNull BottomSheetView root,
            @NonNull Button button,
            @NonNull ImageView imageView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MaterialDivider divider
    ) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @NonNull
    public static BottomSheetDividerBinding bind(@NonNull View rootView) {
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362706);
        if (button == null) {
            throw missingRequiredViewException(rootView, 2131362706);
        }
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362707);
        if (imageView == null) {
            throw missingRequiredViewException(rootView, 2131362707);
        }
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362708);
        if (titleText == null) {
            throw missingRequiredViewException(rootView, 2131362708);
        }
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362709);
        if (subtitleText == null) {
            throw missingRequiredViewException(rootView, 2131362709);
        }
        // The cast to MaterialDivider throws ClassCastException if a view of another type carries
        // this id in the layout.
        MaterialDivider divider = (MaterialDivider) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362710);
        if (divider == null) {
            throw missingRequiredViewException(rootView, 2131362710);
        }
        // bind takes any View, so a root that is not a BottomSheetView fails here with
        // ClassCastException even after every child was found.
        return new BottomSheetDividerBinding(
                (BottomSheetView) rootView,
                button,
                imageView,
                titleText,
                subtitleText,
                divider
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        // getResourceName gives the full package:type/entry name for the message. An id the
        // resources do not know makes it throw Resources.NotFoundException rather than return this
        // exception.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }
}
