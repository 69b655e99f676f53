/*
 * Binds a ConstraintLayout root whose one required view is the btn_next LoadingButton. inflate
 * builds the tree, and bind checks that the button exists before creating the binding.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/success_email_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class SuccessEmailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingButton btnNext;

    private SuccessEmailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingButton btnNext) {
        this.rootView = rootView;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuccessEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuccessEmailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters; attachment is done
        // below.
        View root = inflater.inflate(R.layout.success_email_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuccessEmailLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id always names btn_next whenever the block is left by break.
        missingId: {
            LoadingButton btnNext = ViewBindings.findChildViewById(rootView, id = R.id.btn_next);
            if (btnNext == null) {
                break missingId;
            }

            // This throws ClassCastException if the root is not a ConstraintLayout.
            return new SuccessEmailLayoutBinding((ConstraintLayout) rootView, btnNext);
        }
        // The resource name of the missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
