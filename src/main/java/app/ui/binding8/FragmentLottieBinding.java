/*
 * Binds a FrameLayout-rooted layout containing a FragmentContainerView and a Lottie animation
 * view. Callers inflate it through either inflate overload, or pass an existing root to bind. bind
 * resolves both children and constructs the binding only when both exist, throwing otherwise. The
 * binding does not manage fragments or animation itself; it only exposes the views.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentLottieBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public static FragmentLottieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLottieBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only supplies layout parameters. Attaching happens below, so the
        // view passed on is always the layout root.
        View root = inflater.inflate(2131558430, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentLottieBinding(
            @NonNull FrameLayout root,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull LottieAnimationView animationView
    ) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.animationView = animationView;
    }

    @NonNull
    public static FragmentLottieBinding bind(@NonNull View rootView) {
        // The fragment container is looked up first, so when both children are missing the
        // exception names its id.
        FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362936);
        if (fragmentContainer == null) {
            throw missingRequiredViewException(rootView, 2131362936);
        }
        LottieAnimationView animationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363799);
        if (animationView == null) {
            throw missingRequiredViewException(rootView, 2131363799);
        }
        // The root cast throws ClassCastException if rootView is not a FrameLayout.
        return new FragmentLottieBinding(
                (FrameLayout) rootView,
                fragmentContainer,
                animationView
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        // For an id missing from the resources, getResourceName throws
        // Resources.NotFoundException, which replaces the NullPointerException built here.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
