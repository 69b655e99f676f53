package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/lorvo_vio_tender_arrival_time_chooser.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioTenderArrivalTimeChooserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LorvoVioTenderArrivalTimeChooserBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioTenderArrivalTimeChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LorvoVioTenderArrivalTimeChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lorvo_vio_tender_arrival_time_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioTenderArrivalTimeChooserBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LorvoVioTenderArrivalTimeChooserBinding((ConstraintLayout) rootView);
    }
}
