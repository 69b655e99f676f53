/*
 * Binds the driver manual-location map screen: a ConstraintLayout root with buttons, a fragment
 * container, a pin view, a subtitle and an included bottom sheet. Bind looks up each child by id
 * in a fixed order. For the sheet it finds the included root view and passes it to
 * DriverManualLocationSheetBinding.bind, which resolves the sheet's own children. A single missing
 * view anywhere, outer or inside the sheet, ends binding with a NullPointerException naming that
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.map_elements.pin.PinViewV2;

/**
 * View binding of layout/driver_manual_location_map.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverManualLocationMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final PinViewV2 pinView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * A nested binding rather than a view; its root and children are reached through it, for
     * example sheetBinding.button and sheetBinding.getRoot().
     */
    @NonNull
    public final DriverManualLocationSheetBinding sheetBinding;

    @NonNull
    public final TextView subtitleView;

    private DriverManualLocationMapBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull FragmentContainerView fragmentContainer, @NonNull PinViewV2 pinView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull DriverManualLocationSheetBinding sheetBinding, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.button = button;
        this.fragmentContainer = fragmentContainer;
        this.pinView = pinView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.sheetBinding = sheetBinding;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverManualLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverManualLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand when attachToParent is true, so bind
        // always gets the layout's own root. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.driver_manual_location_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverManualLocationMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
            if (button == null) {
                break missingId;
            }

            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id = R.id.fragment_container);
            if (fragmentContainer == null) {
                break missingId;
            }

            PinViewV2 pinView = ViewBindings.findChildViewById(rootView, id = R.id.pin_view);
            if (pinView == null) {
                break missingId;
            }

            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id = R.id.primary_button);
            if (primaryButton == null) {
                break missingId;
            }

            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id = R.id.secondary_button);
            if (secondaryButton == null) {
                break missingId;
            }

            // This lookup finds the view carrying the include's id, which is the root of the
            // included sheet layout. It is fetched as a plain View because the nested bind does
            // the typed cast.
            View sheetBinding = ViewBindings.findChildViewById(rootView, id = R.id.sheet_binding);
            if (sheetBinding == null) {
                break missingId;
            }
            // The nested bind runs before the subtitle lookup below. If the sheet is incomplete,
            // its own exception names the sheet's missing id, and the outer subtitle_view is never
            // checked.
            DriverManualLocationSheetBinding binding_sheetBinding = DriverManualLocationSheetBinding.bind(sheetBinding);

            // The sheet binding also resolves a subtitle_view and a button inside the sheet; those
            // become sheetBinding fields, separate from this outer subtitleView and button.
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            // Receives the nested binding object, not the raw include view, so callers never
            // rebind the sheet themselves.
            return new DriverManualLocationMapBinding((ConstraintLayout) rootView, button, fragmentContainer, pinView, primaryButton, secondaryButton, binding_sheetBinding, subtitleView);
        }
        // Reached only through a break, with id set to the outer view that was missing. For
        // example, if pin_view is absent, the message carries the full name of the pin_view id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
