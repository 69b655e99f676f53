/*
 * Gives typed access to a scrolling bottom-sheet layout with eleven required children, among them
 * buttons, an image, containers, a scroll view, a loader, a list, texts and a footer. Callers
 * inflate the layout or hand an existing root to bind; each route calls bind exactly once, and
 * bind resolves all eleven children before building the instance. Any child that is absent stops
 * the binding with an exception whose message names that child's resource, so a partly bound
 * object is never returned.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

/**
 * All child references are public and final and are fixed once bind succeeds; getRoot returns the
 * same sheet view for the life of the instance.
 */
public final class BottomSheetScrollBinding implements ViewBinding {
    private final BottomSheetView root;

    public final Button closeButton;

    public final ImageView headerImage;

    public final Button actionButton;

    public final LinearLayout firstSection;

    public final LinearLayout secondSection;

    public final NestedScrollView scrollView;

    public final LoaderView loader;

    public final RecyclerView itemsList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout footerLayout;

    @NonNull
    public static BottomSheetScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the sheet root has no container layout
        // parameters until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetScrollBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so the returned view is the layout's own root as
        // bind expects; the explicit addView makes attaching optional, and it needs a non-null
        // parent when requested.
        View root = inflater.inflate(2131558604, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private BottomSheetScrollBinding(BottomSheetView root, Button closeButton,
        ImageView headerImage, Button actionButton, LinearLayout firstSection,
        LinearLayout secondSection, NestedScrollView scrollView, LoaderView loader,
        RecyclerView itemsList, TextView titleText, TextView subtitleText,
        ConstraintLayout footerLayout) {
        this.root = root;
        this.closeButton = closeButton;
        this.headerImage = headerImage;
        this.actionButton = actionButton;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.scrollView = scrollView;
        this.loader = loader;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetScrollBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // The order of the lookups decides which child the error names. For example, if the loader
        // is missing, the six lookups before it succeed, id is set to the loader's id, and the
        // four lookups after it never run.
        missingId: {
            id = 2131363863;
            Button closeButton = ViewBindings.findChildViewById(rootView, 2131363863);
            if (closeButton == null) {
                break missingId;
            }
            id = 2131363864;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, 2131363864);
            if (headerImage == null) {
                break missingId;
            }
            id = 2131363865;
            Button actionButton = ViewBindings.findChildViewById(rootView, 2131363865);
            if (actionButton == null) {
                break missingId;
            }
            id = 2131363866;
            LinearLayout firstSection = ViewBindings.findChildViewById(rootView, 2131363866);
            if (firstSection == null) {
                break missingId;
            }
            id = 2131363867;
            LinearLayout secondSection = ViewBindings.findChildViewById(rootView, 2131363867);
            if (secondSection == null) {
                break missingId;
            }
            id = 2131363868;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131363868);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131363869;
            // The loader type is this app's own view class, so a view with this id of any other
            // class fails the checked cast on assignment with ClassCastException rather than
            // reaching the break.
            LoaderView loader = ViewBindings.findChildViewById(rootView, 2131363869);
            if (loader == null) {
                break missingId;
            }
            id = 2131363870;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, 2131363870);
            if (itemsList == null) {
                break missingId;
            }
            id = 2131363871;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131363871);
            if (titleText == null) {
                break missingId;
            }
            id = 2131363872;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363872);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131363873;
            // Last lookup: once the footer is found, no break can occur, and control falls through
            // to the return.
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131363873);
            if (footerLayout == null) {
                break missingId;
            }
            // The root has to be a BottomSheetView itself; the children are searched for beneath
            // it, so a root of the wrong type still passes every lookup and fails only at this
            // cast.
            return new BottomSheetScrollBinding((BottomSheetView) rootView, closeButton, headerImage,
                actionButton, firstSection, secondSection, scrollView, loader, itemsList, titleText,
                subtitleText, footerLayout);
        }
        // id still holds the value recorded just before the failed lookup, so the exception names
        // exactly one child, the first one missing in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
