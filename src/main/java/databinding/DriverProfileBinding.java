/*
 * Binds activity_driver_profile's LinearLayout root to its toolbar, empty-state text, list and
 * loader. The inflate overloads create the root and delegate to bind, which performs four id
 * lookups in order. Bind returns an instance only after all four succeed, otherwise it throws with
 * the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/activity_driver_profile.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverProfileBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot typed as LinearLayout for use as an activity's content view
     * or similar.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar driverProfileToolbar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ListView listView;

    @NonNull
    public final ProgressBar loader;

    private DriverProfileBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar driverProfileToolbar, @NonNull TextView emptyText, @NonNull ListView listView, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.driverProfileToolbar = driverProfileToolbar;
        this.emptyText = emptyText;
        this.listView = listView;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is created standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching is left to addView so the returned root is
        // always the layout's own. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_driver_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialToolbar driverProfileToolbar = ViewBindings.findChildViewById(rootView, id = R.id.driver_profile_toolbar);
            if (driverProfileToolbar == null) {
                break missingId;
            }

            TextView emptyText = ViewBindings.findChildViewById(rootView, id = R.id.empty_text);
            if (emptyText == null) {
                break missingId;
            }

            // ListView is imported from android.widget, so this id must resolve to a ListView or a
            // subclass for the assignment to succeed.
            ListView listView = ViewBindings.findChildViewById(rootView, id = R.id.list_view);
            if (listView == null) {
                break missingId;
            }

            ProgressBar loader = ViewBindings.findChildViewById(rootView, id = R.id.loader);
            if (loader == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so bind must receive this layout's root rather than
            // some ancestor.
            return new DriverProfileBinding((LinearLayout) rootView, driverProfileToolbar, emptyText, listView, loader);
        }
        // id holds the failed lookup's id; with only the loader missing, the message ends in the
        // loader id's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
