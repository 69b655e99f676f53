/*
 * Wraps the views of one bottom-sheet layout so callers reach its action button and content
 * container as typed fields. Either inflate overload creates the view tree and hands it to bind,
 * which resolves both children in order and builds the instance through the private constructor.
 * bind can also be called directly on a tree inflated elsewhere.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/client_order_problem_chooser.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientOrderProblemChooserBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    private ClientOrderProblemChooserBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton actionButton, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower BottomSheetView type, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientOrderProblemChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientOrderProblemChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToParent false, so the parent only supplies layout
        // parameters. Attaching, when asked, happens on the next lines, and then parent must not
        // be null.
        View root = inflater.inflate(R.layout.client_order_problem_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientOrderProblemChooserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup stores its id first, so a break leaves id naming the view that was not
            // found. action_button is checked before content_layout.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id = R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a BottomSheetView
            // fails here with ClassCastException.
            return new ClientOrderProblemChooserBinding((BottomSheetView) rootView, actionButton, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
