/*
 * Binds the web view fragment layout to typed references to its Material toolbar and a cross
 * image. Callers go through inflate or bind. bind looks up both views in order and constructs the
 * binding only when both are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/main_web_view_fragment_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class MainWebViewFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A MaterialToolbar from the Material Components library; the lookup in bind casts to this
     * type, so a plain Toolbar with this id would throw ClassCastException.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ImageView toolbarCross;

    private MainWebViewFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ImageView toolbarCross) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarCross = toolbarCross;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainWebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainWebViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater hands back this layout's root, not parent, which
        // is what bind casts; attaching then goes through parent.addView and so needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.main_web_view_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainWebViewFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            ImageView toolbarCross = ViewBindings.findChildViewById(rootView, id = R.id.toolbar_cross);
            if (toolbarCross == null) {
                break missingId;
            }

            return new MainWebViewFragmentLayoutBinding((ConstraintLayout) rootView, toolbar, toolbarCross);
        }
        // id still holds the id of whichever lookup failed, and getResourceName turns it into its
        // full name. For example, the message names toolbar_cross when only toolbar was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
