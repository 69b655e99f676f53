/*
 * Holds typed references to the tender arrival time chooser layout: a BottomSheetView root holding
 * a header LinearLayout, a RecyclerView list, a ProgressBar, a footer FrameLayout, and cancel and
 * save buttons. All six children are required. bind verifies them in a fixed order, and the
 * constructor only stores them in final fields, so every field stays non-null for the life of the
 * object. Callers get an instance through inflate, or by handing an already inflated root to bind.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/lorvo_vio_tender_arrival_time_chooser.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioTenderArrivalTimeChooserBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final ProgressBar timerProgress;

    private LorvoVioTenderArrivalTimeChooserBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton cancelButton, @NonNull FrameLayout footerLayout, @NonNull LinearLayout headerLayout, @NonNull RecyclerView list, @NonNull MaterialButton saveButton, @NonNull ProgressBar timerProgress) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.list = list;
        this.saveButton = saveButton;
        this.timerProgress = timerProgress;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioTenderArrivalTimeChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LorvoVioTenderArrivalTimeChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, the view is appended with
        // addView, after parent's existing children.
        View root = inflater.inflate(R.layout.lorvo_vio_tender_arrival_time_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioTenderArrivalTimeChooserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order here decides which id the exception names when several are absent. With
            // both cancel_button and list missing, the message reports cancel_button.
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id = R.id.footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id = R.id.header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            // list is only looked up; bind sets no adapter or layout manager on it.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id = R.id.list);
            if (list == null) {
                break missingId;
            }

            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id = R.id.save_button);
            if (saveButton == null) {
                break missingId;
            }

            ProgressBar timerProgress = ViewBindings.findChildViewById(rootView, id = R.id.timer_progress);
            if (timerProgress == null) {
                break missingId;
            }

            return new LorvoVioTenderArrivalTimeChooserBinding((BottomSheetView) rootView, cancelButton, footerLayout, headerLayout, list, saveButton, timerProgress);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message
        // identifies the missing view by its XML name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than returning null, so a caller gets either a complete binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
