/*
 * Binds the composite layout, a ConstraintLayout root, to ten required children: two buttons, two
 * frame containers, an image, a list, a scroll view, title and subtitle texts, and a nested
 * content layout. bind() checks each ID in a fixed order and stops at the first missing one. It
 * wraps the content view in its own LinearLayoutBinding, so that view's container is reached
 * through contentBinding. inflate() creates the layout, optionally attaches it, then delegates to
 * bind().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photocheck.screens.LayoutIds;
import photocheck.screens.ViewIds;

public final class CompositeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Wraps the view with ID content. LinearLayoutBinding.bind treats that view itself as the
     * container.
     */
    @NonNull
    public final LinearLayoutBinding contentBinding;

    @NonNull
    public final FrameLayout secondContainer;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout firstContainer;

    private CompositeLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton,
            @NonNull FrameLayout firstContainer,
            @NonNull FrameLayout secondContainer,
            @NonNull ImageButton closeButton,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull ScrollView scrollView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull LinearLayoutBinding contentBinding) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompositeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompositeLayoutBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params. The addView below
        // attaches the root once, and only when requested, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.composite_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompositeLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one fails it still names that view for the
        // error message.
        int id;
        id = ViewIds.action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.first_container;
            FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer != null) {
                id = ViewIds.second_container;
                FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
                if (secondContainer != null) {
                    id = ViewIds.close_button;
                    ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = ViewIds.image_view;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = ViewIds.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = ViewIds.scroll_view;
                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = ViewIds.title_view;
                                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                    if (titleView != null) {
                                        id = ViewIds.subtitle_view;
                                        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleView != null) {
                                            // content is fetched as a plain View because its type
                                            // is enforced by the nested binding, not here.
                                            id = ViewIds.content;
                                            View contentView = ViewBindings.findChildViewById(rootView, id);
                                            if (contentView != null) {
                                                // LinearLayoutBinding.bind casts the content view to
                                                // LinearLayout. A view of another type throws
                                                // ClassCastException rather than the missing-view
                                                // error.
                                                LinearLayoutBinding contentBinding = LinearLayoutBinding.bind(contentView);
                                                // The cast requires the layout root to be a
                                                // ConstraintLayout.
                                                return new CompositeLayoutBinding((ConstraintLayout) rootView, actionButton, firstContainer, secondContainer, closeButton, imageView, recyclerView, scrollView, titleView, subtitleView, contentBinding);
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
        // Reached when any lookup returns null. For example, if scroll_view is missing, the six
        // earlier lookups succeeded and the message names scroll_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
