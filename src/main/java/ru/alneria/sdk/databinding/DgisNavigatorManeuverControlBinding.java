/*
 * Gives typed access to the seven child views of the maneuver control layout: two images, four
 * text-bearing views and one plain View. Callers obtain an instance through either inflate method,
 * both of which end in bind, or by calling bind directly on a root they inflated. bind checks
 * every child before construction, so all fields are non-null and never change afterwards. The
 * street field is typed EditText, so code writing to it gets EditText's API rather than only
 * TextView's.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/dgis_navigator_maneuver_control.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DgisNavigatorManeuverControlBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to ConstraintLayout after all lookups pass; a root of another
     * class throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final View dgisNavigatorManeuverControlAdditional;

    @NonNull
    public final ImageView dgisNavigatorManeuverControlAdditionalImage;

    @NonNull
    public final TextView dgisNavigatorManeuverControlAdditionalName;

    @NonNull
    public final TextView dgisNavigatorManeuverControlDistance;

    @NonNull
    public final ImageView dgisNavigatorManeuverControlImage;

    @NonNull
    public final TextView dgisNavigatorManeuverControlMeasure;

    @NonNull
    public final EditText dgisNavigatorManeuverControlStreet;

    /**
     * Private, so instances come only from bind, which has already null-checked each of the seven
     * views.
     */
    private DgisNavigatorManeuverControlBinding(@NonNull ConstraintLayout rootView, @NonNull View dgisNavigatorManeuverControlAdditional, @NonNull ImageView dgisNavigatorManeuverControlAdditionalImage, @NonNull TextView dgisNavigatorManeuverControlAdditionalName, @NonNull TextView dgisNavigatorManeuverControlDistance, @NonNull ImageView dgisNavigatorManeuverControlImage, @NonNull TextView dgisNavigatorManeuverControlMeasure, @NonNull EditText dgisNavigatorManeuverControlStreet) {
        this.rootView = rootView;
        this.dgisNavigatorManeuverControlAdditional = dgisNavigatorManeuverControlAdditional;
        this.dgisNavigatorManeuverControlAdditionalImage = dgisNavigatorManeuverControlAdditionalImage;
        this.dgisNavigatorManeuverControlAdditionalName = dgisNavigatorManeuverControlAdditionalName;
        this.dgisNavigatorManeuverControlDistance = dgisNavigatorManeuverControlDistance;
        this.dgisNavigatorManeuverControlImage = dgisNavigatorManeuverControlImage;
        this.dgisNavigatorManeuverControlMeasure = dgisNavigatorManeuverControlMeasure;
        this.dgisNavigatorManeuverControlStreet = dgisNavigatorManeuverControlStreet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment: the root's layout params are not resolved against any
     * container, and the caller must add getRoot() itself.
     */
    @NonNull
    public static DgisNavigatorManeuverControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call, so the returned root is the layout's own
     * top view, which bind needs. Attachment happens afterwards via addView only when
     * attachToParent is true, and then parent must not be null.
     */
    @NonNull
    public static DgisNavigatorManeuverControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dgis_navigator_maneuver_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgisNavigatorManeuverControlBinding bind(@NonNull View rootView) {
        // Set by each lookup just before it runs, so after a break it names the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first null. For instance, a missing main
            // image view leaves id at R.id.dgis_navigator_maneuver_control_image, and the two
            // lookups after it never run.
            View dgisNavigatorManeuverControlAdditional = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_maneuver_control_additional);
            if (dgisNavigatorManeuverControlAdditional == null) {
                break missingId;
            }

            ImageView dgisNavigatorManeuverControlAdditionalImage = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_maneuver_control_additional_image);
            if (dgisNavigatorManeuverControlAdditionalImage == null) {
                break missingId;
            }

            TextView dgisNavigatorManeuverControlAdditionalName = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_maneuver_control_additional_name);
            if (dgisNavigatorManeuverControlAdditionalName == null) {
                break missingId;
            }

            TextView dgisNavigatorManeuverControlDistance = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_maneuver_control_distance);
            if (dgisNavigatorManeuverControlDistance == null) {
                break missingId;
            }

            ImageView dgisNavigatorManeuverControlImage = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_maneuver_control_image);
            if (dgisNavigatorManeuverControlImage == null) {
                break missingId;
            }

            TextView dgisNavigatorManeuverControlMeasure = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_maneuver_control_measure);
            if (dgisNavigatorManeuverControlMeasure == null) {
                break missingId;
            }

            EditText dgisNavigatorManeuverControlStreet = ViewBindings.findChildViewById(rootView, id = R.id.dgis_navigator_maneuver_control_street);
            if (dgisNavigatorManeuverControlStreet == null) {
                break missingId;
            }

            // Reached only once all seven views were found.
            return new DgisNavigatorManeuverControlBinding((ConstraintLayout) rootView, dgisNavigatorManeuverControlAdditional, dgisNavigatorManeuverControlAdditionalImage, dgisNavigatorManeuverControlAdditionalName, dgisNavigatorManeuverControlDistance, dgisNavigatorManeuverControlImage, dgisNavigatorManeuverControlMeasure, dgisNavigatorManeuverControlStreet);
        }
        // Resolves the failing id to its full resource name for the message, e.g.
        // "<package>:id/dgis_navigator_maneuver_control_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
