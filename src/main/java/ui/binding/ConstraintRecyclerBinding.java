/*
 * Binds the constraint_recycler layout, whose root is a FrameLayout, to ten required children: two
 * buttons, an inner ConstraintLayout, an info icon, title and subtitle, a nested content layout, a
 * RecyclerView, and footer and detail texts. bind() looks each one up by ID in a fixed order and
 * builds the binding only if all are present. inflate() creates the layout and hands its root to
 * bind().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photocheck.screens.LayoutIds;
import photocheck.screens.ViewIds;

public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * Bound from the view with ID content, which must be a LinearLayout because that binding casts
     * it.
     */
    @NonNull
    public final LinearLayoutBinding contentBinding;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView footerView;

    /**
     * The child with ID main_layout. It is separate from the FrameLayout root returned by
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    private ConstraintRecyclerBinding(
            @NonNull FrameLayout rootView,
            @NonNull Button primaryButton,
            @NonNull Button secondaryButton,
            @NonNull ConstraintLayout layout,
            @NonNull ImageView icon,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull LinearLayoutBinding contentBinding,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView footerView,
            @NonNull TextView detailView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.layout = layout;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        this.detailView = detailView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens once, through addView
        // below, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.constraint_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
        // id tracks the latest lookup so the exception at the end can name the missing view.
        int id;
        id = ViewIds.primary_button;
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = ViewIds.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = ViewIds.main_layout;
                ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = ViewIds.info_icon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = ViewIds.info_title;
                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = ViewIds.info_subtitle;
                            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                id = ViewIds.content;
                                View contentView = ViewBindings.findChildViewById(rootView, id);
                                if (contentView != null) {
                                    // The content binding is built before the list lookup. A
                                    // content view of the wrong type therefore throws
                                    // ClassCastException even if later views are also missing.
                                    LinearLayoutBinding contentBinding = LinearLayoutBinding.bind(contentView);
                                    id = ViewIds.info_list;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = ViewIds.footer_view;
                                        TextView footerView = ViewBindings.findChildViewById(rootView, id);
                                        if (footerView != null) {
                                            id = ViewIds.detail_view;
                                            TextView detailView = ViewBindings.findChildViewById(rootView, id);
                                            if (detailView != null) {
                                                // The root must be a FrameLayout for this cast to
                                                // succeed.
                                                return new ConstraintRecyclerBinding((FrameLayout) rootView, primaryButton, secondaryButton, layout, icon, titleView, subtitleView, contentBinding, recyclerView, footerView, detailView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with info_list absent, the seven prior lookups passed and the message names
        // info_list.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
