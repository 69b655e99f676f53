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
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/navigator_chooser_fragment_notice.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NavigatorChooserFragmentNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView navigationIcon;

    private NavigatorChooserFragmentNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView navigationIcon) {
        this.rootView = rootView;
        this.navigationIcon = navigationIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigatorChooserFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigatorChooserFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigator_chooser_fragment_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigatorChooserFragmentNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id = R.id.navigation_icon);
            if (navigationIcon == null) {
                break missingId;
            }

            return new NavigatorChooserFragmentNoticeBinding((ConstraintLayout) rootView, navigationIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
