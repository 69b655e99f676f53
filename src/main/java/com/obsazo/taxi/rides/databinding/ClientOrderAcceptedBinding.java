/*
 * Inflates R.layout.main_screen and binds its ConstraintLayout root with sixteen views below it:
 * buttons, text views, frames, a RecyclerView, two views typed only as View and one typed as
 * ViewGroup. bind looks them up in a fixed order and constructs the object only after all sixteen
 * are found, so no field of a returned binding is null. Field names do not always match ids:
 * secondButton comes from secondButton_5 and thirdButton from thirdButton_3. inflate adds the root
 * to the parent itself after inflating it detached.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/main_screen.xml (the accepted ride's layout), written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientOrderAcceptedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so any view class under this id is accepted.
     */
    @NonNull
    public final View clientOrderAcceptedButtonSafety;

    /**
     * Holds whatever RecyclerView the layout declares under this id; no adapter or layout manager
     * is set here.
     */
    @NonNull
    public final RecyclerView clientOrderacceptedSlidingRecyclerView;

    @NonNull
    public final View clientOrderacceptedToolbarCancel;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Typed as ViewGroup, so bind accepts any container class under this id.
     */
    @NonNull
    public final ViewGroup coordinatorLayout;

    @NonNull
    public final FrameLayout innerLayout;

    @NonNull
    public final FrameLayout insetsView;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final MaterialButton paidWaitingButtonOnTheWay;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * A FrameLayout found by the id sheet_binding, not a binding object.
     */
    @NonNull
    public final FrameLayout sheetBinding;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTimerValue;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final MaterialButton thirdButton;

    /**
     * Private, so instances come only from bind, which passes each view after finding it.
     */
    private ClientOrderAcceptedBinding(@NonNull ConstraintLayout rootView, @NonNull View clientOrderAcceptedButtonSafety, @NonNull RecyclerView clientOrderacceptedSlidingRecyclerView, @NonNull View clientOrderacceptedToolbarCancel, @NonNull FrameLayout contentFrame, @NonNull ViewGroup coordinatorLayout, @NonNull FrameLayout innerLayout, @NonNull FrameLayout insetsView, @NonNull FrameLayout overlayFrame, @NonNull MaterialButton paidWaitingButtonOnTheWay, @NonNull TextView priceText, @NonNull MaterialButton secondButton, @NonNull FrameLayout sheetBinding, @NonNull TextView textSubtitle, @NonNull TextView textTimerValue, @NonNull TextView textTitle, @NonNull MaterialButton thirdButton) {
        this.rootView = rootView;
        this.clientOrderAcceptedButtonSafety = clientOrderAcceptedButtonSafety;
        this.clientOrderacceptedSlidingRecyclerView = clientOrderacceptedSlidingRecyclerView;
        this.clientOrderacceptedToolbarCancel = clientOrderacceptedToolbarCancel;
        this.contentFrame = contentFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.innerLayout = innerLayout;
        this.insetsView = insetsView;
        this.overlayFrame = overlayFrame;
        this.paidWaitingButtonOnTheWay = paidWaitingButtonOnTheWay;
        this.priceText = priceText;
        this.secondButton = secondButton;
        this.sheetBinding = sheetBinding;
        this.textSubtitle = textSubtitle;
        this.textTimerValue = textTimerValue;
        this.textTitle = textTitle;
        this.thirdButton = thirdButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientOrderAcceptedBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id in id first, so a break leaves id naming the first missing
        // view and later lookups are not tried.
        missingId: {
            // Since the local is a plain View, no ClassCastException can arise for this id; the
            // typed lookups below can throw one.
            View clientOrderAcceptedButtonSafety = ViewBindings.findChildViewById(rootView, id = R.id.client_order_accepted_button_safety);
            if (clientOrderAcceptedButtonSafety == null) {
                break missingId;
            }

            RecyclerView clientOrderacceptedSlidingRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.client_orderaccepted_sliding_recycler_view);
            if (clientOrderacceptedSlidingRecyclerView == null) {
                break missingId;
            }

            View clientOrderacceptedToolbarCancel = ViewBindings.findChildViewById(rootView, id = R.id.client_orderaccepted_toolbar_cancel);
            if (clientOrderacceptedToolbarCancel == null) {
                break missingId;
            }

            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id = R.id.content_frame);
            if (contentFrame == null) {
                break missingId;
            }

            ViewGroup coordinatorLayout = ViewBindings.findChildViewById(rootView, id = R.id.coordinatorLayout);
            if (coordinatorLayout == null) {
                break missingId;
            }

            FrameLayout innerLayout = ViewBindings.findChildViewById(rootView, id = R.id.inner_layout);
            if (innerLayout == null) {
                break missingId;
            }

            FrameLayout insetsView = ViewBindings.findChildViewById(rootView, id = R.id.insets_view);
            if (insetsView == null) {
                break missingId;
            }

            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id = R.id.overlay_frame);
            if (overlayFrame == null) {
                break missingId;
            }

            MaterialButton paidWaitingButtonOnTheWay = ViewBindings.findChildViewById(rootView, id = R.id.paid_waiting_button_on_the_way);
            if (paidWaitingButtonOnTheWay == null) {
                break missingId;
            }

            TextView priceText = ViewBindings.findChildViewById(rootView, id = R.id.price_text);
            if (priceText == null) {
                break missingId;
            }

            // The id carries a suffix that the field name drops, so a message about this view
            // names secondButton_5, not second_button.
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id = R.id.secondButton_5);
            if (secondButton == null) {
                break missingId;
            }

            FrameLayout sheetBinding = ViewBindings.findChildViewById(rootView, id = R.id.sheet_binding);
            if (sheetBinding == null) {
                break missingId;
            }

            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.text_subtitle);
            if (textSubtitle == null) {
                break missingId;
            }

            TextView textTimerValue = ViewBindings.findChildViewById(rootView, id = R.id.text_timer_value);
            if (textTimerValue == null) {
                break missingId;
            }

            TextView textTitle = ViewBindings.findChildViewById(rootView, id = R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }

            // As with secondButton, the id thirdButton_3 differs from the field name.
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id = R.id.thirdButton_3);
            if (thirdButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if main_screen's root is not a ConstraintLayout.
            return new ClientOrderAcceptedBinding((ConstraintLayout) rootView, clientOrderAcceptedButtonSafety, clientOrderacceptedSlidingRecyclerView, clientOrderacceptedToolbarCancel, contentFrame, coordinatorLayout, innerLayout, insetsView, overlayFrame, paidWaitingButtonOnTheWay, priceText, secondButton, sheetBinding, textSubtitle, textTimerValue, textTitle, thirdButton);
        }
        // getResourceName gives the full name with package, type and entry, for example one ending
        // in id/text_timer_value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
