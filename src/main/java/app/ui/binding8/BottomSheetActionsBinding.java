/*
 * Gives typed access to the views of one bottom-sheet layout: the sheet root, two buttons and two
 * text views. Both inflate overloads end in bind, which finds each child once and either returns a
 * complete instance or throws, naming the first child it could not find. Every field is final and
 * set only on that path, so all four child references in an instance are non-null.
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

public final class BottomSheetActionsBinding implements ViewBinding {
    private final BottomSheetView root;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView titleText;

    public final TextView messageText;

    @NonNull
    public static BottomSheetActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetActionsBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, which
        // bind needs for its cast; a non-null parent still lends its layout parameters. Attaching
        // happens by hand just below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(2131558603, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private BottomSheetActionsBinding(BottomSheetView root, Button primaryButton,
        Button secondaryButton, TextView titleText, TextView messageText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetActionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        missingId: {
            id = 2131363859;
            Button primaryButton = ViewBindings.findChildViewById(rootView, 2131363859);
            if (primaryButton == null) {
                break missingId;
            }
            id = 2131363860;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, 2131363860);
            if (secondaryButton == null) {
                break missingId;
            }
            id = 2131363861;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131363861);
            if (titleText == null) {
                break missingId;
            }
            id = 2131363998;
            TextView messageText = ViewBindings.findChildViewById(rootView, 2131363998);
            if (messageText == null) {
                break missingId;
            }
            // The root must itself be a BottomSheetView; any other root type makes this cast throw
            // ClassCastException even after all four children were found.
            return new BottomSheetActionsBinding((BottomSheetView) rootView, primaryButton,
                secondaryButton, titleText, messageText);
        }
        // Reached only through a break, so id holds the first missing child's id and no later
        // lookup ran; the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
