/*
 * Gives typed access to the info panel layout, whose root is itself a BottomSheetView. It holds a
 * LinearLayout of content, a title and a subtitle, an icon, an included card and several spacer
 * views. inflate creates the layout and passes the root to bind, which looks up nine children in
 * order. For the included card, bind binds the included view through CardTextBinding, so the
 * card's own views are reached via cardBinding. The instance holds only these references, fixed at
 * construction.
 */
package com.obsazo.taxi.rides.feature.infopanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import app.ui.binding.CardTextBinding;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * View binding of layout/info_panel_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class InfoPanelLayoutBinding implements ViewBinding {
    /**
     * The root is the bottom sheet itself rather than a wrapper, so getRoot returns a
     * BottomSheetView.
     */
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Spacers are plain View fields; bind only requires that each exists, whatever its class.
     */
    @NonNull
    public final View bottomSpacerTvUp;

    @NonNull
    public final View bottomSpacerImageOrCardView;

    @NonNull
    public final ImageView iconView;

    /**
     * Holds the binding of the included card layout rather than a view; its root is the view found
     * by the id card_binding.
     */
    @NonNull
    public final CardTextBinding cardBinding;

    @NonNull
    public final View upSpacerTvBottom;

    @NonNull
    public final View bottomSpacerTvBottom;

    @NonNull
    public final LinearLayout contentLayout;

    private InfoPanelLayoutBinding(@NonNull BottomSheetView rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View bottomSpacerTvUp, @NonNull View bottomSpacerImageOrCardView, @NonNull ImageView iconView, @NonNull CardTextBinding cardBinding, @NonNull View upSpacerTvBottom, @NonNull View bottomSpacerTvBottom, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bottomSpacerTvUp = bottomSpacerTvUp;
        this.bottomSpacerImageOrCardView = bottomSpacerImageOrCardView;
        this.iconView = iconView;
        this.cardBinding = cardBinding;
        this.upSpacerTvBottom = upSpacerTvBottom;
        this.bottomSpacerTvBottom = bottomSpacerTvBottom;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when a parent is given, so the returned view is
        // this layout's root, which bind casts to BottomSheetView. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.info_panel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoPanelLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before its result is tested, so a break leaves id naming the view
        // that was not found. For example, a layout without icon_view fails with id R.id.icon_view
        // after four successful lookups.
        missingId: {
            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            View bottomSpacerTvUp = ViewBindings.findChildViewById(rootView, id = R.id.bottom_spacer_tv_up);
            if (bottomSpacerTvUp == null) {
                break missingId;
            }

            View bottomSpacerImageOrCardView = ViewBindings.findChildViewById(rootView, id = R.id.bottom_spacer_image_or_card_view);
            if (bottomSpacerImageOrCardView == null) {
                break missingId;
            }

            ImageView iconView = ViewBindings.findChildViewById(rootView, id = R.id.icon_view);
            if (iconView == null) {
                break missingId;
            }

            // The include's id must be on the included view for this search to find it. It is
            // looked up as a plain View because only its binding is kept.
            View cardBinding = ViewBindings.findChildViewById(rootView, id = R.id.card_binding);
            if (cardBinding == null) {
                break missingId;
            }
            // This runs before the remaining lookups, and its result, not the view, goes into the
            // cardBinding field.
            CardTextBinding binding_cardBinding = CardTextBinding.bind(cardBinding);

            View upSpacerTvBottom = ViewBindings.findChildViewById(rootView, id = R.id.up_spacer_tv_bottom);
            if (upSpacerTvBottom == null) {
                break missingId;
            }

            View bottomSpacerTvBottom = ViewBindings.findChildViewById(rootView, id = R.id.bottom_spacer_tv_bottom);
            if (bottomSpacerTvBottom == null) {
                break missingId;
            }

            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id = R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            // Casting rootView to BottomSheetView means bind accepts only this layout's root, not
            // a view wrapping it.
            return new InfoPanelLayoutBinding((BottomSheetView) rootView, titleView, subtitleView, bottomSpacerTvUp, bottomSpacerImageOrCardView, iconView, binding_cardBinding, upSpacerTvBottom, bottomSpacerTvBottom, contentLayout);
        }
        // The resource name carries package, type and entry, so the exception message gives the
        // failing view's XML id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
