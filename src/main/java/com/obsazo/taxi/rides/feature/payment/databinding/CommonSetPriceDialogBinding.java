/*
 * Binds the common_set_price_dialog layout, a BottomSheetView root with eighteen id lookups, one
 * of which feeds a nested binding. bind() walks the ids in field order, from action_button to
 * title_text, and on reaching status_binding hands that view to
 * SetPriceGradientStatusBinding.bind(); the result is stored as statusBinding, so its three inner
 * views are reached through that field. A failure inside the nested bind() throws from there with
 * the inner id's name and stops this bind() before subtitle_text and title_text are checked. The
 * private constructor only stores the nineteen values, so instances come solely from bind().
 */
package com.obsazo.taxi.rides.feature.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/common_set_price_dialog.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class CommonSetPriceDialogBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView badgeView;

    /**
     * Kept as plain View, so any view class under lb_options satisfies the binding.
     */
    @NonNull
    public final View lbOptions;

    @NonNull
    public final View setPriceDivider;

    @NonNull
    public final EditText setPriceEdittext;

    /**
     * A plain View under set_price_edittext_focus_field, separate from the EditText itself; the
     * binding exposes both.
     */
    @NonNull
    public final View setPriceEdittextFocusField;

    @NonNull
    public final TextView setPriceHintTextview;

    @NonNull
    public final TextView setPriceRushHourHint;

    /**
     * Unlike setPriceRushHourHint, typed as plain View, so the lookup under
     * set_price_rush_hour_hint2 accepts any view class.
     */
    @NonNull
    public final View setPriceRushHourHint2;

    /**
     * A MaterialToolbar, as is setPriceSinglePaymentMethod; each of the two has its own bottom
     * spacer and icon fields.
     */
    @NonNull
    public final MaterialToolbar setPriceSelectablePaymentMethod;

    @NonNull
    public final View setPriceSelectablePaymentMethodBottomSpacer;

    @NonNull
    public final ImageView setPriceSelectablePaymentMethodIcon;

    @NonNull
    public final MaterialToolbar setPriceSinglePaymentMethod;

    @NonNull
    public final View setPriceSinglePaymentMethodBottomSpacer;

    @NonNull
    public final ImageView setPriceSinglePaymentMethodIcon;

    /**
     * Not a view but the nested binding built from the view with id status_binding; its root is
     * that view, cast to LinearLayout by the nested bind().
     */
    @NonNull
    public final SetPriceGradientStatusBinding statusBinding;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Nineteen parameters, root first, then the fields in declaration order; several share the
     * type View or TextView, so a swapped argument still compiles but binds the wrong view.
     */
    private CommonSetPriceDialogBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton actionButton, @NonNull TextView badgeView, @NonNull View lbOptions, @NonNull View setPriceDivider, @NonNull EditText setPriceEdittext, @NonNull View setPriceEdittextFocusField, @NonNull TextView setPriceHintTextview, @NonNull TextView setPriceRushHourHint, @NonNull View setPriceRushHourHint2, @NonNull MaterialToolbar setPriceSelectablePaymentMethod, @NonNull View setPriceSelectablePaymentMethodBottomSpacer, @NonNull ImageView setPriceSelectablePaymentMethodIcon, @NonNull MaterialToolbar setPriceSinglePaymentMethod, @NonNull View setPriceSinglePaymentMethodBottomSpacer, @NonNull ImageView setPriceSinglePaymentMethodIcon, @NonNull SetPriceGradientStatusBinding statusBinding, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.badgeView = badgeView;
        this.lbOptions = lbOptions;
        this.setPriceDivider = setPriceDivider;
        this.setPriceEdittext = setPriceEdittext;
        this.setPriceEdittextFocusField = setPriceEdittextFocusField;
        this.setPriceHintTextview = setPriceHintTextview;
        this.setPriceRushHourHint = setPriceRushHourHint;
        this.setPriceRushHourHint2 = setPriceRushHourHint2;
        this.setPriceSelectablePaymentMethod = setPriceSelectablePaymentMethod;
        this.setPriceSelectablePaymentMethodBottomSpacer = setPriceSelectablePaymentMethodBottomSpacer;
        this.setPriceSelectablePaymentMethodIcon = setPriceSelectablePaymentMethodIcon;
        this.setPriceSinglePaymentMethod = setPriceSinglePaymentMethod;
        this.setPriceSinglePaymentMethodBottomSpacer = setPriceSinglePaymentMethodBottomSpacer;
        this.setPriceSinglePaymentMethodIcon = setPriceSinglePaymentMethodIcon;
        this.statusBinding = statusBinding;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSetPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSetPriceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the BottomSheetView root rather than the
        // parent.
        View root = inflater.inflate(R.layout.common_set_price_dialog, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonSetPriceDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // action_button is the same R id the onboarding binding uses; the search starts from
            // this root, so only this dialog's button is found.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            TextView badgeView = ViewBindings.findChildViewById(rootView, id = R.id.badge_view);
            if (badgeView == null) {
                break missingId;
            }

            View lbOptions = ViewBindings.findChildViewById(rootView, id = R.id.lb_options);
            if (lbOptions == null) {
                break missingId;
            }

            View setPriceDivider = ViewBindings.findChildViewById(rootView, id = R.id.set_price_divider);
            if (setPriceDivider == null) {
                break missingId;
            }

            EditText setPriceEdittext = ViewBindings.findChildViewById(rootView, id = R.id.set_price_edittext);
            if (setPriceEdittext == null) {
                break missingId;
            }

            View setPriceEdittextFocusField = ViewBindings.findChildViewById(rootView, id = R.id.set_price_edittext_focus_field);
            if (setPriceEdittextFocusField == null) {
                break missingId;
            }

            TextView setPriceHintTextview = ViewBindings.findChildViewById(rootView, id = R.id.set_price_hint_textview);
            if (setPriceHintTextview == null) {
                break missingId;
            }

            TextView setPriceRushHourHint = ViewBindings.findChildViewById(rootView, id = R.id.set_price_rush_hour_hint);
            if (setPriceRushHourHint == null) {
                break missingId;
            }

            // The generic lookup is cast to the declared local type, so this one accepts any view
            // while the previous lookup requires a TextView.
            View setPriceRushHourHint2 = ViewBindings.findChildViewById(rootView, id = R.id.set_price_rush_hour_hint2);
            if (setPriceRushHourHint2 == null) {
                break missingId;
            }

            MaterialToolbar setPriceSelectablePaymentMethod = ViewBindings.findChildViewById(rootView, id = R.id.set_price_selectable_payment_method);
            if (setPriceSelectablePaymentMethod == null) {
                break missingId;
            }

            View setPriceSelectablePaymentMethodBottomSpacer = ViewBindings.findChildViewById(rootView, id = R.id.set_price_selectable_payment_method_bottom_spacer);
            if (setPriceSelectablePaymentMethodBottomSpacer == null) {
                break missingId;
            }

            // ImageView lookups fail with ClassCastException rather than the missing-id message
            // when the view exists but has another type.
            ImageView setPriceSelectablePaymentMethodIcon = ViewBindings.findChildViewById(rootView, id = R.id.set_price_selectable_payment_method_icon);
            if (setPriceSelectablePaymentMethodIcon == null) {
                break missingId;
            }

            MaterialToolbar setPriceSinglePaymentMethod = ViewBindings.findChildViewById(rootView, id = R.id.set_price_single_payment_method);
            if (setPriceSinglePaymentMethod == null) {
                break missingId;
            }

            View setPriceSinglePaymentMethodBottomSpacer = ViewBindings.findChildViewById(rootView, id = R.id.set_price_single_payment_method_bottom_spacer);
            if (setPriceSinglePaymentMethodBottomSpacer == null) {
                break missingId;
            }

            ImageView setPriceSinglePaymentMethodIcon = ViewBindings.findChildViewById(rootView, id = R.id.set_price_single_payment_method_icon);
            if (setPriceSinglePaymentMethodIcon == null) {
                break missingId;
            }

            // Found as a plain View; its real type is checked by the nested bind(), which casts it
            // to LinearLayout.
            View statusBindingView = ViewBindings.findChildViewById(rootView, id = R.id.status_binding);
            if (statusBindingView == null) {
                break missingId;
            }
            // Its own failures do not break to missingId: a missing inner view throws
            // NullPointerException from the nested bind() naming, for example,
            // :id/tv_price_gradient_item, and a root that is not a LinearLayout throws
            // ClassCastException.
            SetPriceGradientStatusBinding statusBinding = SetPriceGradientStatusBinding.bind(statusBindingView);

            // Checked only after the nested binding succeeds, so a missing subtitle_text is
            // reported only when all status views are present.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs after every lookup, so missing ids are reported before a wrong
            // root type would throw.
            return new CommonSetPriceDialogBinding((BottomSheetView) rootView, actionButton, badgeView, lbOptions, setPriceDivider, setPriceEdittext, setPriceEdittextFocusField, setPriceHintTextview, setPriceRushHourHint, setPriceRushHourHint2, setPriceSelectablePaymentMethod, setPriceSelectablePaymentMethodBottomSpacer, setPriceSelectablePaymentMethodIcon, setPriceSinglePaymentMethod, setPriceSinglePaymentMethodBottomSpacer, setPriceSinglePaymentMethodIcon, statusBinding, subtitleText, titleText);
        }
        // If set_price_divider were the first absent id, the first three lookups pass, id holds
        // R.id.set_price_divider, and the message ends in :id/set_price_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
