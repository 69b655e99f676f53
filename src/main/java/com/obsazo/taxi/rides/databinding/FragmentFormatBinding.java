/*
 * Binds a ConstraintLayout screen with a distance-format row and its value label, a time-format
 * switch and a toolbar. Both inflate overloads end in bind, which checks the four views in order
 * and hands them to the private constructor. The resulting fields are final and refer to views of
 * the tree returned by getRoot.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/fragment_format.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FragmentFormatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The container and the value text are separate views with separate ids, and bind requires
     * each of them to exist.
     */
    @NonNull
    public final FrameLayout formatDistanceLayout;

    @NonNull
    public final TextView formatDistanceValue;

    @NonNull
    public final SwitchCompat formatTimeSwitch;

    @NonNull
    public final MaterialToolbar formatToolbar;

    private FragmentFormatBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout formatDistanceLayout, @NonNull TextView formatDistanceValue, @NonNull SwitchCompat formatTimeSwitch, @NonNull MaterialToolbar formatToolbar) {
        this.rootView = rootView;
        this.formatDistanceLayout = formatDistanceLayout;
        this.formatDistanceValue = formatDistanceValue;
        this.formatTimeSwitch = formatTimeSwitch;
        this.formatToolbar = formatToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFormatBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, the parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_format, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFormatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The checks run in the order format_distance_layout, format_distance_value,
            // format_time_switch, format_toolbar. id is written before each lookup, so a break
            // leaves the failing one in it.
            FrameLayout formatDistanceLayout = ViewBindings.findChildViewById(rootView, id = R.id.format_distance_layout);
            if (formatDistanceLayout == null) {
                break missingId;
            }

            TextView formatDistanceValue = ViewBindings.findChildViewById(rootView, id = R.id.format_distance_value);
            if (formatDistanceValue == null) {
                break missingId;
            }

            SwitchCompat formatTimeSwitch = ViewBindings.findChildViewById(rootView, id = R.id.format_time_switch);
            if (formatTimeSwitch == null) {
                break missingId;
            }

            MaterialToolbar formatToolbar = ViewBindings.findChildViewById(rootView, id = R.id.format_toolbar);
            if (formatToolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; another root type throws ClassCastException
            // here.
            return new FragmentFormatBinding((ConstraintLayout) rootView, formatDistanceLayout, formatDistanceValue, formatTimeSwitch, formatToolbar);
        }
        // Only reached after a break; the resource name of id ends up in the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
