/*
 * Gives typed access to the eight child views of an inflated bottom sheet whose root is a
 * BottomSheetView. Callers either inflate the layout through one of the inflate methods or pass an
 * existing root to bind. Both paths end in bind, which looks up every child by ID and fails fast
 * if any is absent, so a constructed binding never holds a null view.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.rating.RatingChoice;

public final class BottomSheetBinding implements ViewBinding {
    private final BottomSheetView rootView;

    public final Button optional;

    public final Button prestart;

    public final Button primary;

    public final NestedScrollView contentScroll;

    public final RatingChoice ratingChoice;

    public final RecyclerView reasonsList;

    public final TextView subtitle;

    public final TextView title;

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container supplies layout
        // parameters for the root.
        return inflate(inflater, null, false);
    }

    private BottomSheetBinding(BottomSheetView rootView, Button optional, Button prestart, Button primary, NestedScrollView contentScroll, RatingChoice ratingChoice, RecyclerView reasonsList, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.optional = optional;
        this.prestart = prestart;
        this.primary = primary;
        this.contentScroll = contentScroll;
        this.ratingChoice = ratingChoice;
        this.reasonsList = reasonsList;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand only when attachToParent is true; in
        // that case parent must be non-null or addView throws.
        View root = inflater.inflate(2131558587, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // id starts as the first lookup's ID, so if that first button is missing the message still
        // names the right view; each failing branch below overwrites it with the ID it just tried.
        int id = 2131363654;
        // Lookups run in a fixed order and stop at the first miss, so only the earliest absent
        // view is reported even when several are missing. For example, if the third button is
        // absent, control reaches the else that sets id to that button's ID and skips the
        // remaining five lookups.
        Button button = (Button) ViewBindings.findChildViewById(rootView, 2131363654);
        if (button != null) {
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, 2131363655);
            if (button2 != null) {
                Button button3 = (Button) ViewBindings.findChildViewById(rootView, 2131363656);
                if (button3 != null) {
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363657);
                    if (nestedScrollView != null) {
                        RatingChoice ratingChoice = (RatingChoice) ViewBindings.findChildViewById(rootView, 2131363658);
                        if (ratingChoice != null) {
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363659);
                            if (recyclerView != null) {
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131363660);
                                if (textView != null) {
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131363661);
                                    if (textView2 != null) {
                                        // The cast of rootView to BottomSheetView throws
                                        // ClassCastException if bind is given a root of another
                                        // type.
                                        return new BottomSheetBinding((BottomSheetView) rootView, button, button2, button3, nestedScrollView, ratingChoice, recyclerView, textView, textView2);
                                    }
                                    id = 2131363661;
                                } else {
                                    id = 2131363660;
                                }
                            } else {
                                id = 2131363659;
                            }
                        } else {
                            id = 2131363658;
                        }
                    } else {
                        id = 2131363657;
                    }
                } else {
                    id = 2131363656;
                }
            } else {
                id = 2131363655;
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
