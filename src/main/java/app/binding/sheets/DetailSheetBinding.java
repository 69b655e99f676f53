/*
 * Binds the detail bottom sheet layout to nineteen typed child views and one nested StatusBinding
 * under a BottomSheetView root. inflate builds the tree from LayoutIds.detailSheet and passes it
 * to bind. bind looks up each child by its IdResources id in a fixed order. Every child is
 * required: the first lookup that returns null ends the search, and bind throws with that id's
 * resource name. The fields are final and set once in the private constructor, so a binding always
 * reflects the one view tree it was built from.
 */
package app.binding.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.badge.BadgeLayout;
import com.obsazo.taxi.rides.core.ui.badge.BadgeView;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import ui.binding3.StatusBinding;

import sheets.IdResources;
import sheets.LayoutIds;

public final class DetailSheetBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final BadgeLayout badgeLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final BadgeView badgeView;
    /**
     * Built by StatusBinding.bind on the found status view, so whatever that call requires of the
     * status layout is checked before the lookups that follow it here.
     */
    @NonNull
    public final StatusBinding statusBinding;
    @NonNull
    public final LoadingButton loadingButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView hintText;
    /**
     * leftCell, leftSpace and leftIcon are each looked up from the sheet root rather than from
     * inside the cell, because ViewBindings.findChildViewById searches the whole subtree below
     * rootView.
     */
    @NonNull
    public final CellLayout leftCell;
    @NonNull
    public final Space leftSpace;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final CellLayout rightCell;
    @NonNull
    public final Space rightSpace;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final Space bottomSpace;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field of a
     * constructed binding is null.
     */
    private DetailSheetBinding(@NonNull BottomSheetView rootView,
            @NonNull BadgeLayout badgeLayout,
            @NonNull Button actionButton,
            @NonNull BadgeView badgeView,
            @NonNull StatusBinding statusBinding,
            @NonNull LoadingButton loadingButton,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull View dividerView,
            @NonNull EditText inputField,
            @NonNull View separatorView,
            @NonNull TextView valueText,
            @NonNull TextView detailText,
            @NonNull TextView hintText,
            @NonNull CellLayout leftCell,
            @NonNull Space leftSpace,
            @NonNull ImageView leftIcon,
            @NonNull CellLayout rightCell,
            @NonNull Space rightSpace,
            @NonNull ImageView rightIcon,
            @NonNull Space bottomSpace) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.actionButton = actionButton;
        this.badgeView = badgeView;
        this.statusBinding = statusBinding;
        this.loadingButton = loadingButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.inputField = inputField;
        this.separatorView = separatorView;
        this.valueText = valueText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.leftCell = leftCell;
        this.leftSpace = leftSpace;
        this.leftIcon = leftIcon;
        this.rightCell = rightCell;
        this.rightSpace = rightSpace;
        this.rightIcon = rightIcon;
        this.bottomSpace = bottomSpace;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and calling addView afterwards keeps inflate's
        // return value the layout root rather than the parent. bind can then cast that root to
        // BottomSheetView.
        View root = inflater.inflate(LayoutIds.detailSheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSheetBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup. When a lookup fails and control falls out of the
        // nested ifs, id still holds the id that was not found. For example, if badgeView is
        // absent, badgeLayout and actionButton have been found, id ends as IdResources.badgeView,
        // and the exception names that resource.
        int id = IdResources.badgeLayout;
        BadgeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout != null) {
            id = IdResources.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = IdResources.badgeView;
                BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
                if (badgeView != null) {
                    id = IdResources.status;
                    // The status child is fetched as a plain View because it is the root of an
                    // included layout. Its own subviews are reached through statusBinding, not
                    // through fields of this class.
                    View statusView = ViewBindings.findChildViewById(rootView, id);
                    if (statusView != null) {
                        // StatusBinding.bind runs before loadingButton is looked up, so any
                        // failure inside it comes ahead of every later lookup in this method.
                        StatusBinding statusBinding = StatusBinding.bind(statusView);
                        id = IdResources.loadingButton;
                        LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
                        if (loadingButton != null) {
                            id = IdResources.titleText;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = IdResources.subtitleText;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = IdResources.dividerView;
                                    View dividerView = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerView != null) {
                                        id = IdResources.inputField;
                                        EditText inputField = ViewBindings.findChildViewById(rootView, id);
                                        if (inputField != null) {
                                            id = IdResources.separatorView;
                                            View separatorView = ViewBindings.findChildViewById(rootView, id);
                                            if (separatorView != null) {
                                                id = IdResources.valueText;
                                                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                                if (valueText != null) {
                                                    id = IdResources.detailText;
                                                    TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                                    if (detailText != null) {
                                                        id = IdResources.hintText;
                                                        TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                                        if (hintText != null) {
                                                            id = IdResources.leftCell;
                                                            CellLayout leftCell = ViewBindings.findChildViewById(rootView, id);
                                                            if (leftCell != null) {
                                                                id = IdResources.leftSpace;
                                                                Space leftSpace = ViewBindings.findChildViewById(rootView, id);
                                                                if (leftSpace != null) {
                                                                    id = IdResources.leftIcon;
                                                                    ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (leftIcon != null) {
                                                                        id = IdResources.rightCell;
                                                                        CellLayout rightCell = ViewBindings.findChildViewById(rootView, id);
                                                                        if (rightCell != null) {
                                                                            id = IdResources.rightSpace;
                                                                            Space rightSpace = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rightSpace != null) {
                                                                                id = IdResources.rightIcon;
                                                                                ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rightIcon != null) {
                                                                                    id = IdResources.bottomSpace;
                                                                                    Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (bottomSpace != null) {
                                                                                        // The cast assumes the inflated layout's root is a
                                                                                        // BottomSheetView. Any other root type throws
                                                                                        // ClassCastException here, and only after all twenty
                                                                                        // lookups have succeeded.
                                                                                        DetailSheetBinding binding = new DetailSheetBinding((BottomSheetView) rootView,
                                                                                                badgeLayout, actionButton, badgeView, statusBinding, loadingButton,
                                                                                                titleText, subtitleText, dividerView, inputField, separatorView,
                                                                                                valueText, detailText, hintText, leftCell, leftSpace,
                                                                                                leftIcon, rightCell, rightSpace, rightIcon, bottomSpace);
                                                                                        return binding;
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
        // Reached only when some lookup returned null, and id then holds the last id tried, which
        // is the missing one. getResourceName turns it into the package:type/entry form shown in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a partly bound sheet; every public field of a
        // returned binding is set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
