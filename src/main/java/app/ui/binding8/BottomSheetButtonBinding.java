/*
 * Gives typed access to the two required children of a bottom-sheet layout whose root is a
 * BottomSheetView. Both inflate overloads end in bind, which looks each child up by ID and throws
 * a NullPointerException naming the first one missing. Only a complete set of children reaches the
 * private constructor.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/** View Binding для provider_bottom_sheet_button.xml */
public final class BottomSheetButtonBinding implements ViewBinding {

    private final BottomSheetView root;

    public final Button actionButton;
    public final LinearLayout contentLayout;


    @NonNull public static BottomSheetButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind then casts.
        // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.provider_bottom_sheet_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private BottomSheetButtonBinding(BottomSheetView root, Button actionButton, LinearLayout contentLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static BottomSheetButtonBinding bind(@NonNull View root) {
        int id = R.id.actionButton;
        // do-while(false) is just a block that break can leave. id always holds the ID of the
        // lookup that failed, and the message after the loop reports it.
        do {
        Button actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton == null) { id = R.id.actionButton; break; }
        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
        if (contentLayout == null) { id = R.id.contentLayout; break; }
        return new BottomSheetButtonBinding((BottomSheetView) root, actionButton, contentLayout);
    } while (false);

        String missingId = root.getResources().getResourceName(id);
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }
}
