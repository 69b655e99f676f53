/*
 * Binds the background location permission screen's layout, exposing its settings button and
 * toolbar as typed fields. The inflate overloads build the tree and pass its root to bind. bind
 * finds both views before calling the private constructor, so a returned binding always holds
 * both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/fragment_driver_background_location_permission.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FragmentDriverBackgroundLocationPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSettings;

    /**
     * A Toolbar from androidx.appcompat, not the platform android.widget.Toolbar; the element with
     * this id must be that class or a subclass, or the cast in bind throws.
     */
    @NonNull
    public final Toolbar navbar;

    private FragmentDriverBackgroundLocationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSettings, @NonNull Toolbar navbar) {
        this.rootView = rootView;
        this.btnSettings = btnSettings;
        this.navbar = navbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDriverBackgroundLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDriverBackgroundLocationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed so the inflater returns this layout's root rather than
        // parent, which bind then casts to ConstraintLayout; the manual addView needs parent
        // non-null.
        View root = inflater.inflate(R.layout.fragment_driver_background_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDriverBackgroundLocationPermissionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is only read after a break, when it names the
        // view that was not found.
        int id;
        missingId: {
            Button btnSettings = ViewBindings.findChildViewById(rootView, id = R.id.btn_settings);
            if (btnSettings == null) {
                break missingId;
            }

            Toolbar navbar = ViewBindings.findChildViewById(rootView, id = R.id.navbar);
            if (navbar == null) {
                break missingId;
            }

            return new FragmentDriverBackgroundLocationPermissionBinding((ConstraintLayout) rootView, btnSettings, navbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
