/*
 * Binds a balance dialog layout rooted in the app's BottomSheetView, exposing seven children: an
 * accept button view, a details RecyclerView, a content FrameLayout, a NestedScrollView and three
 * TextViews. Control always runs inflate, then bind, then the private constructor; bind resolves
 * the ids one after another and stops at the first one absent. The title_text id is the same one
 * the tender-cancel binding looks up, so both layouts must each contain their own view under that
 * id for their binding to succeed.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/lorvo_vio_fragment_dialog_balance.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioFragmentDialogBalanceBinding implements ViewBinding {
    /**
     * Returned by getRoot as a BottomSheetView; bind's cast to that class is the last check made,
     * after all seven children are found.
     */
    @NonNull
    private final BottomSheetView rootView;

    /**
     * Declared as View, so any widget class satisfies this lookup and only a missing id can make
     * it fail.
     */
    @NonNull
    public final View balanceButtonAccept;

    /**
     * The binding only holds this RecyclerView; nothing here sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView balanceRecyclerviewDetails;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Holds a TextView despite its name, because bind assigns the header_layout lookup to a
     * TextView; a container at that id makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView headerLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private LorvoVioFragmentDialogBalanceBinding(@NonNull BottomSheetView rootView, @NonNull View balanceButtonAccept, @NonNull RecyclerView balanceRecyclerviewDetails, @NonNull FrameLayout contentLayout, @NonNull TextView headerLayout, @NonNull NestedScrollView scrollView, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.balanceButtonAccept = balanceButtonAccept;
        this.balanceRecyclerviewDetails = balanceRecyclerviewDetails;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioFragmentDialogBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and only added by addView when asked; with attachToParent
     * true a null parent causes NullPointerException.
     */
    @NonNull
    public static LorvoVioFragmentDialogBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lorvo_vio_fragment_dialog_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioFragmentDialogBalanceBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup skip the return with one break, so the code
        // after the block runs only for a missing id.
        missingId: {
            // Lookup order is button, details list, content, header, scroll view, subtitle, title;
            // for example with both scroll_view and title_text absent, the exception names
            // scroll_view.
            View balanceButtonAccept = ViewBindings.findChildViewById(rootView, id = R.id.balance_button_accept);
            if (balanceButtonAccept == null) {
                break missingId;
            }

            RecyclerView balanceRecyclerviewDetails = ViewBindings.findChildViewById(rootView, id = R.id.balance_recyclerview_details);
            if (balanceRecyclerviewDetails == null) {
                break missingId;
            }

            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id = R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            TextView headerLayout = ViewBindings.findChildViewById(rootView, id = R.id.header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            // Assigning to NestedScrollView means a plain ScrollView at scroll_view would throw
            // ClassCastException here rather than report a missing id.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id = R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            return new LorvoVioFragmentDialogBalanceBinding((BottomSheetView) rootView, balanceButtonAccept, balanceRecyclerviewDetails, contentLayout, headerLayout, scrollView, subtitleText, titleText);
        }
        // getResourceName gives the qualified name of the failed id for the message; it is reached
        // only after a break, so id is always set by then.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
