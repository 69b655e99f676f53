/*
 * Binds the fragment_container layout, a FrameLayout root, to a FragmentContainerView and a nested
 * content layout wrapped in LinearLayoutBinding. inflate() creates the layout and optionally
 * attaches it. bind() requires both children and throws naming the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photocheck.screens.LayoutIds;
import photocheck.screens.ViewIds;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayoutBinding contentBinding;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding(
            @NonNull FrameLayout rootView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull LinearLayoutBinding contentBinding) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent. The root is attached only by the addView
        // below, so it is never attached twice.
        View root = inflater.inflate(LayoutIds.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        int id;
        // The fragment container is checked first, so if both children are missing the error names
        // fragment_container.
        id = ViewIds.fragment_container;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = ViewIds.content;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView != null) {
                // Fails with ClassCastException if the content view is not a LinearLayout.
                LinearLayoutBinding contentBinding = LinearLayoutBinding.bind(contentView);
                // The root must be a FrameLayout for this cast to succeed.
                return new FragmentContainerBinding((FrameLayout) rootView, fragmentContainer, contentBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
