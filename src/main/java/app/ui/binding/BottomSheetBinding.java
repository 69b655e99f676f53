/*
 * View binding for the bottom_sheet layout, whose root must be a BottomSheetView. Both inflate
 * overloads build the view tree and then always go through bind. bind looks up ten required
 * children by ID, including a nested card bound with CardTextBinding, and fails on the first one
 * that is absent. A successful bind yields an object whose public final fields hold those views
 * for the life of the binding.
 */
package app.ui.binding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

public final class BottomSheetBinding implements ViewBinding {

    @NonNull
    private final BottomSheetView rootView;

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because the view is then added
     * with parent.addView.
     */
    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root itself,
        // which bind needs, and the view is added exactly once below.
        View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private BottomSheetBinding(@NonNull BottomSheetView rootView, @NonNull Space firstSpace,
                               @NonNull Space secondSpace, @NonNull Space thirdSpace,
                               @NonNull CardTextBinding cardBinding, @NonNull ImageView iconView,
                               @NonNull LinearLayout contentLayout, @NonNull TextView titleView,
                               @NonNull TextView subtitleView, @NonNull Space bottomSpace,
                               @NonNull Space endSpace) {
        this.rootView = rootView;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.thirdSpace = thirdSpace;
        this.cardBinding = cardBinding;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bottomSpace = bottomSpace;
        this.endSpace = endSpace;
    }

    @Override
    public BottomSheetView getRoot() {
        return rootView;
    }

    /**
     * Checks each required view in a fixed order, nesting each test inside the last. The id
     * variable always holds the ID being looked up, so when a lookup returns null, control falls
     * out of the nest with id naming that view. For example, if first_space and second_space are
     * found but third_space is missing, id is R.id.third_space and the exception names it.
     */
    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        int id = R.id.first_space;
        Space firstSpace = (Space) ViewBindings.findChildViewById(rootView, id);
        if (firstSpace != null) {
            id = R.id.second_space;
            Space secondSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (secondSpace != null) {
                id = R.id.third_space;
                Space thirdSpace = (Space) ViewBindings.findChildViewById(rootView, id);
                if (thirdSpace != null) {
                    id = R.id.card_binding;
                    // The card is fetched as a plain View and bound through CardTextBinding.bind.
                    // That call throws its own exception, naming a missing text view, before the
                    // icon is looked up.
                    View cardView = ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        CardTextBinding cardBinding = CardTextBinding.bind(cardView);
                        id = R.id.icon_view;
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            id = R.id.content_layout;
                            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = R.id.title_view;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    id = R.id.subtitle_view;
                                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleView != null) {
                                        id = R.id.bottom_space;
                                        Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
                                        if (bottomSpace != null) {
                                            id = R.id.end_space;
                                            Space endSpace = (Space) ViewBindings.findChildViewById(rootView, id);
                                            if (endSpace != null) {
                                                // The root is cast only here, so a root that is not
                                                // a BottomSheetView throws a ClassCastException even
                                                // when all children exist.
                                                return new BottomSheetBinding((BottomSheetView) rootView, firstSpace,
                                                        secondSpace, thirdSpace, cardBinding, iconView,
                                                        contentLayout, titleView, subtitleView, bottomSpace, endSpace);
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
        // getResourceName turns the numeric ID into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Public final fields set by the constructor; they reference the views inside the bound tree.
     */
    @NonNull
    public final Space firstSpace;

    @NonNull
    public final Space secondSpace;

    @NonNull
    public final Space thirdSpace;

    @NonNull
    public final CardTextBinding cardBinding;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final Space endSpace;
}
