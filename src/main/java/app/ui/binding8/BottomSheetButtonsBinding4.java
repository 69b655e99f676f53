/*
 * Wraps a bottom-sheet layout and keeps direct references to its title text, the layout around the
 * buttons, and the accept and decline buttons. Both inflate overloads turn a layout resource into
 * a view tree and hand its root to bind. bind looks up each required child by id and stops at the
 * first one it cannot find. The resulting object never changes, so callers read the public fields
 * and getRoot instead of repeating findViewById.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

public final class BottomSheetButtonsBinding4 implements ViewBinding {
    @NonNull
    private final BottomSheetView root;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button declineButton;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    @Override
    public BottomSheetView getRoot() { return root; }

    @NonNull
    public static BottomSheetButtonsBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetButtonsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout resource handed to the inflater; its top-level element must be a BottomSheetView,
        // because bind casts the root to that type.
        int res = 2131558650;
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // the view bind needs, while a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(res, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException, so a
        // caller asking to attach must pass a parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private BottomSheetButtonsBinding4(@NonNull BottomSheetView root, @NonNull Button acceptButton, @NonNull Button declineButton, @NonNull LinearLayout buttonsLayout, @NonNull TextView titleText) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static BottomSheetButtonsBinding4 bind(@NonNull View root) {
        int id;
        // Each lookup stores its id in id before the null test, so after a break id holds the
        // first missing view's id and the remaining lookups are skipped.
        missingId: {
            Button acceptButton = ViewBindings.findChildViewById(root, id = 2131362771);
            if (acceptButton == null) {
                break missingId;
            }

            Button declineButton = ViewBindings.findChildViewById(root, id = 2131362772);
            if (declineButton == null) {
                break missingId;
            }

            LinearLayout buttonsLayout = ViewBindings.findChildViewById(root, id = 2131362773);
            if (buttonsLayout == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(root, id = 2131362774);
            if (titleText == null) {
                break missingId;
            }

            return new BottomSheetButtonsBinding4((BottomSheetView) root, acceptButton, declineButton, buttonsLayout, titleText);
        }
        // Reached only through a break; getResourceName turns the stored id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }
}
