/*
 * Binds a bottom-sheet layout with two buttons, a title and a message, giving callers typed fields
 * in place of repeated findViewById calls. Inflation and binding both go through bind. It checks
 * the four children in a fixed order and either returns a complete binding or throws, naming the
 * first view that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class BottomSheetDetailsBinding
implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    private final BottomSheetView root;

    private BottomSheetDetailsBinding(@NonNull BottomSheetView bottomSheetView, @NonNull Button button, @NonNull Button button2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = bottomSheetView;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.titleText = textView;
        this.messageText = textView2;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return this.root;
    }

    @NonNull
    public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return BottomSheetDetailsBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the root still gets layout params generated from
        // the parent. The optional addView below is the only attach step.
        View view = layoutInflater.inflate(LayoutIds.bottomSheetDetails, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return BottomSheetDetailsBinding.bind(view);
    }

    @NonNull
    public static BottomSheetDetailsBinding bind(@NonNull View view) {
        // Lookups run primary button, secondary button, title, message. If, for example, both text
        // views are missing, only sheetTitleText is reported, because the chain stops at the first
        // null.
        int id = ViewIds.primaryButton;
        Button primaryButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = ViewIds.secondaryButton;
            Button secondaryButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (secondaryButton != null) {
                // The title and message fields come from the sheetTitleText and sheetMessageText
                // IDs, not from IDs named after the fields.
                id = ViewIds.sheetTitleText;
                TextView titleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.sheetMessageText;
                    TextView messageText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (messageText != null) {
                        // The root itself is cast to BottomSheetView, so a layout with another
                        // root type fails with ClassCastException.
                        return new BottomSheetDetailsBinding((BottomSheetView)view, primaryButton, secondaryButton, titleText, messageText);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
