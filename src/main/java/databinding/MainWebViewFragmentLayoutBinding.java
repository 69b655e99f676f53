package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    @NonNull
    public final View initWindowInsets;

    @NonNull
    public final MaterialToolbar toolbar;

    private MainWebViewFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View initWindowInsets, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.initWindowInsets = initWindowInsets;
        this.toolbar = toolbar;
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
            View initWindowInsets = ViewBindings.findChildViewById(rootView, id = R.id.init_window_insets);
            if (initWindowInsets == null) {
                break missingId;
            }

            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new MainWebViewFragmentLayoutBinding((ConstraintLayout) rootView, initWindowInsets, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
