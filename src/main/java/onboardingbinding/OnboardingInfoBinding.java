/*
 * Gives a screen typed fields for the onboarding info layout's views, so it need not search the
 * view tree. inflate() creates the layout, adds it to the parent when asked, then passes the root
 * to bind(). bind() checks the seven views in field order and builds the binding only when all of
 * them are found.
 */
package onboardingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/onboarding_info.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OnboardingInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final ConstraintLayout onboardingContainer;

    @NonNull
    public final ImageView onboardingDefaultImage;

    /**
     * Typed as a plain View, so any kind of view under this id is accepted.
     */
    @NonNull
    public final View onboardingImgPb;

    @NonNull
    public final ImageView onboardingItemImage;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so bind() is the only way in, and every field it sets has already been checked for
     * null.
     */
    private OnboardingInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout footerLayout, @NonNull ConstraintLayout onboardingContainer, @NonNull ImageView onboardingDefaultImage, @NonNull View onboardingImgPb, @NonNull ImageView onboardingItemImage, @NonNull TextView subtitleView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.onboardingContainer = onboardingContainer;
        this.onboardingDefaultImage = onboardingDefaultImage;
        this.onboardingImgPb = onboardingImgPb;
        this.onboardingItemImage = onboardingItemImage;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still applies the parent's layout params, and the add
        // is then done by hand. Passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingInfoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here as it runs. When a lookup fails, id is still the id of
        // that view. For example, if subtitle_view is missing, the five earlier lookups succeed,
        // then the break leaves id equal to R.id.subtitle_view.
        int id;
        missingId: {
            FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id = R.id.footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            ConstraintLayout onboardingContainer = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_container);
            if (onboardingContainer == null) {
                break missingId;
            }

            ImageView onboardingDefaultImage = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_default_image);
            if (onboardingDefaultImage == null) {
                break missingId;
            }

            View onboardingImgPb = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_img_pb);
            if (onboardingImgPb == null) {
                break missingId;
            }

            ImageView onboardingItemImage = ViewBindings.findChildViewById(rootView, id = R.id.onboarding_item_image);
            if (onboardingItemImage == null) {
                break missingId;
            }

            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new OnboardingInfoBinding((ConstraintLayout) rootView, footerLayout, onboardingContainer, onboardingDefaultImage, onboardingImgPb, onboardingItemImage, subtitleView, titleView);
        }
        // getResourceName gives the full package:type/entry name of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
