/*
 * Wraps a ConstraintLayout that holds a RecyclerView and a view with the id
 * profile_city_widget_error, so code can reach both as fields instead of searching by id. Binding
 * happens once, in bind, which both inflate methods call; the lookups take the error view first,
 * then the list.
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
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/city_garage_widget.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CityGarageWidgetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View profileCityWidgetError;

    @NonNull
    public final RecyclerView recyclerView;

    private CityGarageWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull View profileCityWidgetError, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.profileCityWidgetError = profileCityWidgetError;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityGarageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityGarageWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.city_garage_widget, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true requires a non-null parent, otherwise addView is
            // called on null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityGarageWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View profileCityWidgetError = ViewBindings.findChildViewById(rootView, id = R.id.profile_city_widget_error);
            if (profileCityWidgetError == null) {
                break missingId;
            }

            // Checked only after the error view is found, so when both are missing the exception
            // names profile_city_widget_error.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException after both lookups succeed.
            return new CityGarageWidgetBinding((ConstraintLayout) rootView, profileCityWidgetError, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
