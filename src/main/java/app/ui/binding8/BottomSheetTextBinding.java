/*
 * Gives typed access to the button and message text of a bottom-sheet layout rooted in a
 * BottomSheetView. Inflating leads into bind, which finds both children by ID in order. If either
 * is missing, bind throws a NullPointerException naming the first missing ID instead of building
 * the binding.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/** View Binding для provider_bottom_sheet_text.xml */
public final class BottomSheetTextBinding implements ViewBinding {

    private final BottomSheetView root;

    public final Button actionButton;
    public final TextView messageText;


    @NonNull public static BottomSheetTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.provider_bottom_sheet_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private BottomSheetTextBinding(BottomSheetView root, Button actionButton, TextView messageText) {
        this.root = root;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    @NonNull
    public static BottomSheetTextBinding bind(@NonNull View root) {
        // The actionButton field is looked up under R.id.messageButton. That is the ID a layout
        // must supply, and the one named in the message if the button is absent.
        int id = R.id.messageButton;
        do {
        Button actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton == null) { id = R.id.messageButton; break; }
        id = R.id.messageText;
        TextView messageText = ViewBindings.findChildViewById(root, id);
        if (messageText == null) { id = R.id.messageText; break; }
        // The root is cast only after both children are found. A root that is not a
        // BottomSheetView fails here with ClassCastException.
        return new BottomSheetTextBinding((BottomSheetView) root, actionButton, messageText);
    } while (false);

        String missingId = root.getResources().getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }
}
