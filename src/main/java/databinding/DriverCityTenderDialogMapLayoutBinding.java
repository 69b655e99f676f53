/*
 * Binds the tender dialog's map layout: a ConstraintLayout root holding a frame container, a map
 * view and two zoom buttons. An inflate overload creates the root and hands it to bind, or a
 * caller passes an already inflated root to bind directly. Bind resolves every child by id and
 * returns a fully populated instance. If any child is absent, it throws naming the first missing
 * id in lookup order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_city_tender_dialog_map_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityTenderDialogMapLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Declared as a plain View, so any more specific type behind this id has to be cast by the
     * caller.
     */
    @NonNull
    public final View fcvMap;

    @NonNull
    public final MaterialButton zoomInButton;

    @NonNull
    public final MaterialButton zoomOutButton;

    private DriverCityTenderDialogMapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull View fcvMap, @NonNull MaterialButton zoomInButton, @NonNull MaterialButton zoomOutButton) {
        this.rootView = rootView;
        this.container = container;
        this.fcvMap = fcvMap;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverCityTenderDialogMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverCityTenderDialogMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root pick up parent-based
        // LayoutParams and still be the returned view. A true attachToParent then adds it with
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.driver_city_tender_dialog_map_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCityTenderDialogMapLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each assignment to id happens before its lookup, so a break always leaves id
            // pointing at the view that was not found. If both the container and fcv_map were
            // absent, only the container is reported, because it is checked first.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id = R.id.container);
            if (container == null) {
                break missingId;
            }

            View fcvMap = ViewBindings.findChildViewById(rootView, id = R.id.fcv_map);
            if (fcvMap == null) {
                break missingId;
            }

            MaterialButton zoomInButton = ViewBindings.findChildViewById(rootView, id = R.id.zoom_in_button);
            if (zoomInButton == null) {
                break missingId;
            }

            MaterialButton zoomOutButton = ViewBindings.findChildViewById(rootView, id = R.id.zoom_out_button);
            if (zoomOutButton == null) {
                break missingId;
            }

            // The cast assumes bind was given this layout's root; any other root type fails here
            // with a ClassCastException rather than the missing-view exception.
            return new DriverCityTenderDialogMapLayoutBinding((ConstraintLayout) rootView, container, fcvMap, zoomInButton, zoomOutButton);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
