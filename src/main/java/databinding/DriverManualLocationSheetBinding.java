/*
 * Wraps the bottom sheet's LinearLayout root and its five children in final fields. It can be
 * inflated on its own, or bound from an existing view, as the map screen does with its included
 * sheet. Bind checks the ids in a fixed order and builds the instance only when every one is
 * found. The first missing id is reported in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_manual_location_sheet.xml (the manual-location screen's bottom sheet: the address
 * title and subtitle, their skeleton and the confirm button), written as the generated ones are.
 */
public final class DriverManualLocationSheetBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so getRoot gives callers layout-specific methods without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    /**
     * Both address containers are LinearLayouts, so bind casts them to that type when it finds
     * them; a different view type under either id would fail at that assignment.
     */
    @NonNull
    public final LinearLayout containerAddress;

    @NonNull
    public final LinearLayout slContainer;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    private DriverManualLocationSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull LinearLayout containerAddress, @NonNull LinearLayout slContainer, @NonNull TextView subtitleView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.containerAddress = containerAddress;
        this.slContainer = slContainer;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverManualLocationSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverManualLocationSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is non-null it supplies LayoutParams for the root, while attachToRoot false
        // keeps the returned view as the sheet root. Attaching then goes through addView, so
        // attachToParent true needs a parent.
        View root = inflater.inflate(R.layout.driver_manual_location_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverManualLocationSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups search under the given root, so binding the sheet's include view from the
            // map screen finds these ids within the sheet.
            MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
            if (button == null) {
                break missingId;
            }

            LinearLayout containerAddress = ViewBindings.findChildViewById(rootView, id = R.id.container_address);
            if (containerAddress == null) {
                break missingId;
            }

            LinearLayout slContainer = ViewBindings.findChildViewById(rootView, id = R.id.sl_container);
            if (slContainer == null) {
                break missingId;
            }

            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout, such as this
            // layout's root or the view found for the map screen's sheet_binding id.
            return new DriverManualLocationSheetBinding((LinearLayout) rootView, button, containerAddress, slContainer, subtitleView, titleView);
        }
        // id is the last value assigned before the break. If title_view is missing but the four
        // earlier views exist, the message names title_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
