package com.obsazo.taxi.rides.legacy.feature.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_mode_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegModeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final View regModeButtonClient;

    @NonNull
    public final View regModeButtonDriver;

    @NonNull
    public final TextView titleText;

    private RegModeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText, @NonNull View regModeButtonClient, @NonNull View regModeButtonDriver, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.regModeButtonClient = regModeButtonClient;
        this.regModeButtonDriver = regModeButtonDriver;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegModeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reg_mode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegModeFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            TextView messageText = ViewBindings.findChildViewById(rootView, id = R.id.message_text);
            if (messageText == null) {
                break missingId;
            }

            View regModeButtonClient = ViewBindings.findChildViewById(rootView, id = R.id.reg_mode_button_client);
            if (regModeButtonClient == null) {
                break missingId;
            }

            View regModeButtonDriver = ViewBindings.findChildViewById(rootView, id = R.id.reg_mode_button_driver);
            if (regModeButtonDriver == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            return new RegModeFragmentBinding((ConstraintLayout) rootView, messageText, regModeButtonClient, regModeButtonDriver, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
