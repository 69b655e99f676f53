/*
 * Binds the two buttons of the bottom-sheet button layout, whose root is a BottomSheetView.
 * Inflation ends in bind(). bind() looks up negative_button before positive_button and throws a
 * NullPointerException naming the first id it fails to find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/bottom_sheet_buttons.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class BottomSheetButtonsBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton positiveButton;

    /**
     * Private, so instances come only from bind(), after every lookup has succeeded.
     */
    private BottomSheetButtonsBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root its layout params. Attaching waits for addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetButtonsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the failure message can name it.
        int id;
        missingId: {
            // If both buttons are missing, only negative_button is reported, because the block is
            // left at the first null.
            MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id = R.id.negative_button);
            if (negativeButton == null) {
                break missingId;
            }

            MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id = R.id.positive_button);
            if (positiveButton == null) {
                break missingId;
            }

            // Throws ClassCastException instead if the root view isn't a BottomSheetView.
            return new BottomSheetButtonsBinding((BottomSheetView) rootView, negativeButton, positiveButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
