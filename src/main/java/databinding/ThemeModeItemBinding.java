/*
 * Turns the theme mode list item into a typed object. inflate() builds the layout and hands its
 * root to bind(). bind() looks up the single title TextView under that root; when the view is
 * there, bind() builds the binding with the root cast to ConstraintLayout, and when it is missing,
 * bind() throws with the id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/theme_mode_item.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ThemeModeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Called only by bind(), after the title lookup returned a view, so title is never null.
     */
    private ThemeModeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeModeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. With attachToParent true the
        // parent must be non-null, or parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.theme_mode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeModeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The assignment inside the argument list stores R.id.title in id before the lookup
            // runs, so the throw below can name it when the result is null.
            TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException when the root passed in is not a ConstraintLayout.
            return new ThemeModeItemBinding((ConstraintLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
