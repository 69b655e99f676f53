/*
 * Exposes the children of a loading-skeleton card: two buttons in a Flow, four guidelines, an icon
 * with its SkeletonLayout, and title and subtitle texts. inflate adds the ride_card_skeleton
 * layout straight into a given parent and binds that parent, so the parent becomes the root and
 * the children are looked up beneath it. bind checks eleven ids in order and either returns a
 * binding with every field set or throws, naming the first missing id.
 */
package app.ui.binding5;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.skeleton.SkeletonLayout;
import com.google.android.material.button.MaterialButton;

public final class SkeletonBinding implements ViewBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final Flow flow;
    public final Guideline startGuideline;
    public final Guideline topGuideline;
    public final Guideline endGuideline;
    public final Guideline bottomGuideline;
    public final ImageView iconView;
    /**
     * Typed as a plain View because the root is whatever view was passed to bind, such as the
     * parent used by inflate.
     */
    private final View root;
    public final SkeletonLayout skeleton;
    public final TextView titleView;
    public final TextView subtitleView;

    private SkeletonBinding(View rootView, MaterialButton firstButton, MaterialButton secondButton, Flow flow, Guideline startGuideline, Guideline topGuideline, Guideline endGuideline, Guideline bottomGuideline, ImageView iconView, SkeletonLayout skeleton, TextView titleView, TextView subtitleView) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.flow = flow;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.endGuideline = endGuideline;
        this.bottomGuideline = bottomGuideline;
        this.iconView = iconView;
        this.skeleton = skeleton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static SkeletonBinding bind(@NonNull View rootView) {
        // buttonId carries each id in turn, not only button ids, so it names the failing view at
        // the throw.
        int buttonId = ViewIds.skeleton_first_button;
        MaterialButton firstButton = ViewBindings.findChildViewById(rootView, buttonId);
        if (firstButton != null) {
            buttonId = ViewIds.skeleton_second_button;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, buttonId);
            if (secondButton != null) {
                buttonId = ViewIds.skeleton_buttons_flow;
                Flow flow = ViewBindings.findChildViewById(rootView, buttonId);
                if (flow != null) {
                    // Four guideline lookups follow in start, top, end, bottom order; a missing
                    // start guideline is reported before any of the later three are checked.
                    buttonId = ViewIds.skeleton_guideline_start;
                    Guideline startGuideline = ViewBindings.findChildViewById(rootView, buttonId);
                    if (startGuideline != null) {
                        buttonId = ViewIds.skeleton_guideline_top;
                        Guideline topGuideline = ViewBindings.findChildViewById(rootView, buttonId);
                        if (topGuideline != null) {
                            buttonId = ViewIds.skeleton_guideline_end;
                            Guideline endGuideline = ViewBindings.findChildViewById(rootView, buttonId);
                            if (endGuideline != null) {
                                buttonId = ViewIds.skeleton_guideline_bottom;
                                Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, buttonId);
                                if (bottomGuideline != null) {
                                    buttonId = ViewIds.skeleton_icon_image_view;
                                    ImageView iconView = ViewBindings.findChildViewById(rootView, buttonId);
                                    if (iconView != null) {
                                        // The SkeletonLayout is looked up separately from the icon
                                        // image; both must be present.
                                        buttonId = ViewIds.skeleton_icon_skeleton_layout;
                                        SkeletonLayout skeleton = ViewBindings.findChildViewById(rootView, buttonId);
                                        if (skeleton != null) {
                                            buttonId = ViewIds.skeleton_title_text_view;
                                            TextView titleView = ViewBindings.findChildViewById(rootView, buttonId);
                                            if (titleView != null) {
                                                buttonId = ViewIds.skeleton_subtitle_text_view;
                                                TextView subtitleView = ViewBindings.findChildViewById(rootView, buttonId);
                                                if (subtitleView != null) {
                                                    // Reached only when all eleven lookups succeed;
                                                    // rootView is stored as given, with no cast.
                                                    return new SkeletonBinding(rootView, firstButton, secondButton, flow, startGuideline, topGuideline, endGuideline, bottomGuideline, iconView, skeleton, titleView, subtitleView);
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
        // For example, if both buttons and the Flow are found but no start guideline, the message
        // names skeleton_guideline_start.
        String missingId = rootView.getResources().getResourceName(buttonId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SkeletonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check throws a NullPointerException naming parent before inflating, since
        // inflate has to add the children to a real parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's children end up in parent,
        // which is why parent, not the returned view, is bound.
        inflater.inflate(LayoutIds.ride_card_skeleton, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
