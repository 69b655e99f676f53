/*
 * Gives typed access to a bottom-sheet layout whose root is a BottomSheetView holding two buttons
 * and two text views. Callers either inflate the layout through one of the inflate overloads or
 * hand an already inflated view to bind. Both paths end in bind, which looks up every required
 * child and builds the binding only when all four are present. The binding holds only final
 * references and does no work after construction.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

public final class BottomSheetButtonsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final BottomSheetView root;

    @NonNull
    public final Button button;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public static BottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout parameters from a
        // container, and the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetButtonsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build layout parameters that suit it.
        // Attaching is done separately below, so the root view is what reaches bind. Passing
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(2131558447, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private BottomSheetButtonsBinding(
            @NonNull BottomSheetView root,
            @NonNull Button button,
            @NonNull Button secondButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.root = root;
        this.button = button;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static BottomSheetButtonsBinding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView, not rootView itself. The checks
        // run in field order and the first absent id throws, so later ids are never looked up.
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361983);
        if (button == null) {
            throw missingRequiredViewException(rootView, 2131361983);
        }
        Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361984);
        if (secondButton == null) {
            throw missingRequiredViewException(rootView, 2131361984);
        }
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361985);
        if (titleText == null) {
            throw missingRequiredViewException(rootView, 2131361985);
        }
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361986);
        if (subtitleText == null) {
            throw missingRequiredViewException(rootView, 2131361986);
        }
        return new BottomSheetButtonsBinding(
                (BottomSheetView) rootView,
                button,
                secondButton,
                titleText,
                subtitleText
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }
}
