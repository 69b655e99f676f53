package com.obsazo.taxi.rides.feature.infopanel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/info_panel_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class InfoPanelLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView bottomSpacerImageOrCardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleView;

    private InfoPanelLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView bottomSpacerImageOrCardView, @NonNull LinearLayout contentLayout, @NonNull TextView firstText, @NonNull ImageView iconView, @NonNull TextView secondText, @NonNull TextView subtitleView, @NonNull TextView thirdText, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.bottomSpacerImageOrCardView = bottomSpacerImageOrCardView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.iconView = iconView;
        this.secondText = secondText;
        this.subtitleView = subtitleView;
        this.thirdText = thirdText;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_panel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoPanelLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialCardView bottomSpacerImageOrCardView = ViewBindings.findChildViewById(rootView, id = R.id.bottom_spacer_image_or_card_view);
            if (bottomSpacerImageOrCardView == null) {
                break missingId;
            }

            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id = R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            TextView firstText = ViewBindings.findChildViewById(rootView, id = R.id.first_text);
            if (firstText == null) {
                break missingId;
            }

            ImageView iconView = ViewBindings.findChildViewById(rootView, id = R.id.icon_view);
            if (iconView == null) {
                break missingId;
            }

            TextView secondText = ViewBindings.findChildViewById(rootView, id = R.id.second_text);
            if (secondText == null) {
                break missingId;
            }

            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            TextView thirdText = ViewBindings.findChildViewById(rootView, id = R.id.third_text);
            if (thirdText == null) {
                break missingId;
            }

            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            return new InfoPanelLayoutBinding((ConstraintLayout) rootView, bottomSpacerImageOrCardView, contentLayout, firstText, iconView, secondText, subtitleView, thirdText, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
