/*
 * Holds a fragment screen's ConstraintLayout root with a MaterialToolbar and a RecyclerView.
 * inflate creates the view tree, and bind pulls out the two children, list first and then toolbar.
 * The result exposes them as final fields for as long as the binding object is kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_city_options_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityOptionsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so that every instance comes out of bind, which has already proved both arguments
     * non-null.
     */
    private DriverCityOptionsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverCityOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverCityOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is passed so the root gets LayoutParams of the parent's type, while
        // attaching is left to the lines below.
        View root = inflater.inflate(R.layout.driver_city_options_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCityOptionsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id = R.id.item_list);
            if (itemList == null) {
                break missingId;
            }

            // R.id.toolbar is one resource shared by every layout that uses the id, but the lookup
            // searches only below this rootView.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new DriverCityOptionsFragmentBinding((ConstraintLayout) rootView, itemList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
