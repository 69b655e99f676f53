/*
 * Gives the caller a ConstraintLayout-rooted screen's toolbar, three text views (header, title,
 * subtitle) and a FrameLayout named content as typed fields. bind fetches them in the order
 * content, header, subtitle, title, toolbar. It either returns a complete binding or throws, never
 * a partly filled one. Both inflate methods only create the view tree and then defer to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_city_orders_options_sort_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityOrdersOptionsSortFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FrameLayout, so other views can be placed into it at runtime; bind checks its type only
     * through the cast on assignment.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialToolbar toolbar;

    private DriverCityOrdersOptionsSortFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content, @NonNull TextView header, @NonNull TextView subtitle, @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.content = content;
        this.header = header;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverCityOrdersOptionsSortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root element's layout_width and layout_height have nothing to
        // be turned into LayoutParams against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverCityOrdersOptionsSortFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.driver_city_orders_options_sort_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCityOrdersOptionsSortFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            FrameLayout content = ViewBindings.findChildViewById(rootView, id = R.id.content);
            if (content == null) {
                break missingId;
            }

            TextView header = ViewBindings.findChildViewById(rootView, id = R.id.header);
            if (header == null) {
                break missingId;
            }

            // subtitle is looked up before title, so if both ids are absent the error names
            // subtitle.
            TextView subtitle = ViewBindings.findChildViewById(rootView, id = R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            // R.id.title is also used by other bindings; the lookup searches only under this
            // rootView, so a title in another view tree is never picked up.
            TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
            if (title == null) {
                break missingId;
            }

            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // All five lookups passed; the cast still requires the root itself to be a
            // ConstraintLayout.
            return new DriverCityOrdersOptionsSortFragmentBinding((ConstraintLayout) rootView, content, header, subtitle, title, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
