/*
 * Binds layout/ui_phone_layout, whose root is an EditTextLayout holding an icon, the masked phone
 * field and a flag layout. bind() is called both by the inflate overloads here and by
 * AuthorizationEnterPhoneFragmentBinding, which passes the view it found for its include. In
 * either case that view must be the EditTextLayout root.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view.MaskedEditText;

/**
 * View binding of layout/ui_phone_layout.xml (the phone field of the authorization screen, included
 * there), written as the generated ones are: bind() looks each view up by its id and fails with the
 * name of the first one missing.
 */
public final class UiPhoneLayoutBinding implements ViewBinding {
    @NonNull
    private final EditTextLayout rootView;

    @NonNull
    public final ImageView iconView;

    /**
     * Not a separate child: bind() fills it with the root itself, so inputLayout and getRoot()
     * return the same object.
     */
    @NonNull
    public final EditTextLayout inputLayout;

    @NonNull
    public final MaskedEditText uiPhoneLayoutEditText;

    @NonNull
    public final LinearLayout uiPhoneLayoutFlagLayout;

    private UiPhoneLayoutBinding(@NonNull EditTextLayout rootView, @NonNull ImageView iconView, @NonNull EditTextLayout inputLayout, @NonNull MaskedEditText uiPhoneLayoutEditText, @NonNull LinearLayout uiPhoneLayoutFlagLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.inputLayout = inputLayout;
        this.uiPhoneLayoutEditText = uiPhoneLayoutEditText;
        this.uiPhoneLayoutFlagLayout = uiPhoneLayoutFlagLayout;
    }

    @Override
    @NonNull
    public EditTextLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPhoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_phone_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPhoneLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // icon_view is checked first, so if it and a later view are both missing, the error
            // names icon_view.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id = R.id.icon_view);
            if (iconView == null) {
                break missingId;
            }

            // No lookup, so id is not updated here; a root of another type throws
            // ClassCastException at this cast, after icon_view was already found.
            EditTextLayout inputLayout = (EditTextLayout) rootView;

            // Resolved as a MaskedEditText, so the view under this id must be that class or a
            // subclass, or the assignment fails with a ClassCastException.
            MaskedEditText uiPhoneLayoutEditText = ViewBindings.findChildViewById(rootView, id = R.id.ui_phone_layout_edit_text);
            if (uiPhoneLayoutEditText == null) {
                break missingId;
            }

            LinearLayout uiPhoneLayoutFlagLayout = ViewBindings.findChildViewById(rootView, id = R.id.ui_phone_layout_flag_layout);
            if (uiPhoneLayoutFlagLayout == null) {
                break missingId;
            }

            return new UiPhoneLayoutBinding((EditTextLayout) rootView, iconView, inputLayout, uiPhoneLayoutEditText, uiPhoneLayoutFlagLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
