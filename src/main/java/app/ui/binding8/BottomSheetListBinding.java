/*
 * Gives typed access to a bottom-sheet layout with seven required children of mixed widget,
 * container and list types. The inflate overloads create the layout and pass its root to bind,
 * which checks the children in a fixed order and stops at the first absent one. A returned
 * instance therefore has every field set, and getRoot returns the sheet view that bind cast the
 * root to.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Holds references only; it sets no listeners and keeps no adapter, so callers wire behaviour onto
 * these fields after binding.
 */
public final class BottomSheetListBinding implements ViewBinding {
    private final BottomSheetView root;

    public final Button actionButton;

    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final RecyclerView itemsList;

    public final NestedScrollView scrollView;

    public final TextView titleText;

    public final TextView subtitleText;

    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a detached sheet: no parent supplies layout parameters and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view the layout root that bind casts; when
        // attachToParent is true the root is added to parent only after inflation, and parent must
        // then be non-null.
        View root = inflater.inflate(2131558605, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private BottomSheetListBinding(BottomSheetView root, Button actionButton,
        LinearLayout headerLayout, LinearLayout contentLayout, RecyclerView itemsList,
        NestedScrollView scrollView, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.itemsList = itemsList;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // Lookups run top to bottom. For example, if the header layout is absent, the action
        // button lookup succeeds, id is set to the header's id, the break skips the five remaining
        // lookups, and the error names the header.
        missingId: {
            id = 2131361928;
            Button actionButton = ViewBindings.findChildViewById(rootView, 2131361928);
            if (actionButton == null) {
                break missingId;
            }
            id = 2131361929;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131361929);
            if (headerLayout == null) {
                break missingId;
            }
            id = 2131361930;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131361930);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131361931;
            // Assigning the generic lookup result to RecyclerView inserts a checked cast, so a
            // view with this id but of another type throws ClassCastException here instead of
            // taking the break.
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, 2131361931);
            if (itemsList == null) {
                break missingId;
            }
            id = 2131361932;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131361932);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131361933;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131361933);
            if (titleText == null) {
                break missingId;
            }
            id = 2131361934;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131361934);
            if (subtitleText == null) {
                break missingId;
            }
            // All seven children exist at this point; the remaining condition is that the root is
            // a BottomSheetView, or the cast throws.
            return new BottomSheetListBinding((BottomSheetView) rootView, actionButton,
                headerLayout, contentLayout, itemsList, scrollView, titleText, subtitleText);
        }
        // Only a break reaches this line, so id is never left unset here; the resource name is
        // looked up solely to build the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
