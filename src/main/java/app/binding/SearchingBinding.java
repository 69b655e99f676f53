/*
 * Binds the searching screen layout. Its ProtectionLayout root holds icons, a header, a recycler
 * list, an overlay, a list container with a ListView, two included step sheets, and animated pulse
 * and dot views. bind checks twelve children in a fixed order and wraps the two included sheets in
 * their own bindings as it reaches them. It throws naming the first child it cannot find. Both
 * inflate overloads end in bind, and the constructor is reachable only from there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.insets.ProtectionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.common.view.AnimatedDotsView;
import com.obsazo.taxi.rides.core.common.view.PulsatorLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class SearchingBinding
implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * Holds the same object as the root, because bind passes the root ProtectionLayout for both.
     */
    @NonNull
    public final ProtectionLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout overlayLayout;
    /**
     * Kept as a plain View, so no cast is applied and any view type with this ID is accepted.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final ListView listView;
    /**
     * Nested bindings for the two included sheets. Each wraps the included view found under
     * firstStepInclude or secondStepInclude.
     */
    @NonNull
    public final ActionsSheetBinding firstStepInclude;
    @NonNull
    public final RideDetailsSheetBinding secondStepInclude;
    @NonNull
    public final PulsatorLayout pulsator;
    @NonNull
    public final AnimatedDotsView dotsView;
    @NonNull
    private final ProtectionLayout root;

    /**
     * Fourteen positional arguments, several sharing a type. The first and fifth are both
     * ProtectionLayouts and receive the same root.
     */
    private SearchingBinding(@NonNull ProtectionLayout protectionLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout, @NonNull ProtectionLayout protectionLayout2, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull ListView listView, @NonNull ActionsSheetBinding actionsSheetBinding, @NonNull RideDetailsSheetBinding rideDetailsSheetBinding, @NonNull PulsatorLayout pulsatorLayout, @NonNull AnimatedDotsView animatedDotsView) {
        this.root = protectionLayout;
        this.topIcon = imageView;
        this.bottomIcon = imageView2;
        this.headerLayout = relativeLayout;
        this.contentLayout = protectionLayout2;
        this.recyclerView = recyclerView;
        this.overlayLayout = frameLayout;
        this.divider = view;
        this.listContainer = linearLayout;
        this.listView = listView;
        this.firstStepInclude = actionsSheetBinding;
        this.secondStepInclude = rideDetailsSheetBinding;
        this.pulsator = pulsatorLayout;
        this.dotsView = animatedDotsView;
    }

    @Override
    @NonNull
    public ProtectionLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static SearchingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return SearchingBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SearchingBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached. The addView below performs any attach and throws if
        // attachToParent is true with a null parent.
        View view = layoutInflater.inflate(LayoutIds.searching, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SearchingBinding.bind(view);
    }

    @NonNull
    public static SearchingBinding bind(@NonNull View view) {
        // Lookups go topIcon, bottomIcon, headerLayout, recyclerView, overlayLayout, divider,
        // listContainer, listView, the two includes, pulsator, dotsView. id is updated before each
        // one, so a missing listView is reported by name even though seven earlier children were
        // found.
        int id = ViewIds.topIcon;
        ImageView topIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (topIcon != null) {
            id = ViewIds.bottomIcon;
            ImageView bottomIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (bottomIcon != null) {
                id = ViewIds.headerLayout;
                RelativeLayout headerLayout = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    // The root cast happens here, after the header is found. A root of another
                    // type throws ClassCastException at this point, and id is left unchanged since
                    // no lookup is involved.
                    ProtectionLayout protectionLayout = (ProtectionLayout)view;
                    id = ViewIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = ViewIds.overlayLayout;
                        FrameLayout overlayLayout = (FrameLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (overlayLayout != null) {
                            id = ViewIds.divider;
                            View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (divider != null) {
                                id = ViewIds.listContainer;
                                LinearLayout listContainer = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (listContainer != null) {
                                    id = ViewIds.listView;
                                    ListView listView = (ListView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (listView != null) {
                                        id = ViewIds.firstStepInclude;
                                        View firstStepView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (firstStepView != null) {
                                            // The first included view is bound at once, so its own
                                            // checks run before the second include, pulsator and
                                            // dots view are looked up.
                                            ActionsSheetBinding actionsSheetBinding = ActionsSheetBinding.bind(firstStepView);
                                            id = ViewIds.secondStepInclude;
                                            View secondStepView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (secondStepView != null) {
                                                RideDetailsSheetBinding rideDetailsSheetBinding = RideDetailsSheetBinding.bind(secondStepView);
                                                id = ViewIds.pulsator;
                                                PulsatorLayout pulsator = (PulsatorLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (pulsator != null) {
                                                    id = ViewIds.dotsView;
                                                    // AnimatedDotsView is checked last, so it is
                                                    // reported only when every other child exists.
                                                    AnimatedDotsView dotsView = (AnimatedDotsView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (dotsView != null) {
                                                        return new SearchingBinding(protectionLayout, topIcon, bottomIcon, headerLayout, protectionLayout, recyclerView, overlayLayout, divider, listContainer, listView, actionsSheetBinding, rideDetailsSheetBinding, pulsator, dotsView);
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
        // Reached whenever any lookup returned null. The message names the resource of the ID
        // checked last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
