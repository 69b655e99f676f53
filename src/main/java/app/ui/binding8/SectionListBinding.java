/*
 * Binds a LinearLayout root and four children: two labels and two rows. bind reuses the root
 * itself as the linearLayout field, then looks up the other four in order and throws naming the
 * first one that is missing.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout linearLayout;

    public final TextView firstLabel;

    public final LinearLayout secondRow;

    public final TextView secondLabel;

    public final LinearLayout thirdRow;

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private SectionListBinding(LinearLayout rootView, LinearLayout linearLayout, TextView firstLabel, LinearLayout secondRow, TextView secondLabel, LinearLayout thirdRow) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when asked, so bind searches from the layout
        // root.
        View root = inflater.inflate(2131558687, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionListBinding bind(@NonNull View rootView) {
        // Preset to the first label's ID, since that lookup is the first one that can fail and has
        // no else branch.
        int id = 2131363283;
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException even when every child exists.
        LinearLayout linearLayout = (LinearLayout) rootView;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131363283);
        if (textView != null) {
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363284);
            if (linearLayout2 != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131363542);
                if (textView2 != null) {
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363543);
                    if (linearLayout3 != null) {
                        // linearLayout is passed twice, filling both rootView and the public
                        // linearLayout field, so getRoot() and linearLayout return the same
                        // object.
                        return new SectionListBinding(linearLayout, linearLayout, textView, linearLayout2, textView2, linearLayout3);
                    }
                    id = 2131363543;
                } else {
                    id = 2131363542;
                }
            } else {
                id = 2131363284;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
