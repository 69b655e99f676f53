/*
 * Holds typed references to the four views of the blacklist dialog, whose root is the app's
 * BottomSheetView. inflate() always goes through bind(). bind() checks blacklist_button_positive,
 * button, subtitle_text and title_text in that order, and turns the first missing one into a
 * NullPointerException with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/black_list_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class BlackListDialogBinding implements ViewBinding {
    /**
     * The bound root; getRoot() returns it typed as BottomSheetView rather than a plain View.
     */
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton blacklistButtonPositive;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private BlackListDialogBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton blacklistButtonPositive, @NonNull MaterialButton button, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.blacklistButtonPositive = blacklistButtonPositive;
        this.button = button;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static BlackListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlackListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below rather than by inflate(), and true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.black_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlackListDialogBinding bind(@NonNull View rootView) {
        // Left set to the id searched last; it is read only after a break, where it names the
        // missing view.
        int id;
        missingId: {
            MaterialButton blacklistButtonPositive = ViewBindings.findChildViewById(rootView, id = R.id.blacklist_button_positive);
            if (blacklistButtonPositive == null) {
                break missingId;
            }

            MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
            if (button == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all four lookups returned views; the cast fails if the root isn't
            // a BottomSheetView.
            return new BlackListDialogBinding((BottomSheetView) rootView, blacklistButtonPositive, button, subtitleText, titleText);
        }
        // For example, a layout without title_text yields "Missing required view with ID:
        // <package>:id/title_text" after the first three lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
