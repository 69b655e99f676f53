/*
 * Binds the review screen that combines a rating bar, tip controls, tag areas and a payment view.
 * The inflate overloads load R.layout.review_rate_tips and delegate to bind. bind checks each
 * required child and is the only caller of the private constructor, so all fields are non-null and
 * fixed for the life of the binding. Fields typed as View carry no narrower type, so callers get
 * only the View API from them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/review_rate_tips.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ReviewRateTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as View, so the lookup accepts any widget with this id and no type check applies to
     * it.
     */
    @NonNull
    public final View reviewTipCall;

    @NonNull
    public final View reviewTipRateLoaderDetails;

    @NonNull
    public final TextView reviewTipSetCustomChip;

    @NonNull
    public final FrameLayout reviewTipTagArea;

    @NonNull
    public final FrameLayout reviewerTagsLayout;

    @NonNull
    public final View reviewerWebViewPayment;

    @NonNull
    public final RatingBar reviewersRatingBar;

    private ReviewRateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View reviewTipCall, @NonNull View reviewTipRateLoaderDetails, @NonNull TextView reviewTipSetCustomChip, @NonNull FrameLayout reviewTipTagArea, @NonNull FrameLayout reviewerTagsLayout, @NonNull View reviewerWebViewPayment, @NonNull RatingBar reviewersRatingBar) {
        this.rootView = rootView;
        this.reviewTipCall = reviewTipCall;
        this.reviewTipRateLoaderDetails = reviewTipRateLoaderDetails;
        this.reviewTipSetCustomChip = reviewTipSetCustomChip;
        this.reviewTipTagArea = reviewTipTagArea;
        this.reviewerTagsLayout = reviewerTagsLayout;
        this.reviewerWebViewPayment = reviewerWebViewPayment;
        this.reviewersRatingBar = reviewersRatingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewRateTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller places getRoot() later, and the root's XML layout
        // parameters are not applied here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewRateTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, which makes it return the layout root itself. When
        // attachToParent is true, the root is added to parent here, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.review_rate_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewRateTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten inside each argument, so after a break it names exactly the lookup
            // that returned null. reviewTipCall is searched first, so it would be reported ahead
            // of any later missing view.
            View reviewTipCall = ViewBindings.findChildViewById(rootView, id = R.id.review_tip_call);
            if (reviewTipCall == null) {
                break missingId;
            }

            View reviewTipRateLoaderDetails = ViewBindings.findChildViewById(rootView, id = R.id.review_tip_rate_loader_details);
            if (reviewTipRateLoaderDetails == null) {
                break missingId;
            }

            TextView reviewTipSetCustomChip = ViewBindings.findChildViewById(rootView, id = R.id.review_tip_set_custom_chip);
            if (reviewTipSetCustomChip == null) {
                break missingId;
            }

            FrameLayout reviewTipTagArea = ViewBindings.findChildViewById(rootView, id = R.id.review_tip_tag_area);
            if (reviewTipTagArea == null) {
                break missingId;
            }

            FrameLayout reviewerTagsLayout = ViewBindings.findChildViewById(rootView, id = R.id.reviewer_tags_layout);
            if (reviewerTagsLayout == null) {
                break missingId;
            }

            View reviewerWebViewPayment = ViewBindings.findChildViewById(rootView, id = R.id.reviewer_web_view_payment);
            if (reviewerWebViewPayment == null) {
                break missingId;
            }

            // If the view with this id is not a RatingBar or a subclass of it, the inferred cast
            // on assignment throws ClassCastException instead of producing null.
            RatingBar reviewersRatingBar = ViewBindings.findChildViewById(rootView, id = R.id.reviewers_rating_bar);
            if (reviewersRatingBar == null) {
                break missingId;
            }

            return new ReviewRateTipsBinding((ConstraintLayout) rootView, reviewTipCall, reviewTipRateLoaderDetails, reviewTipSetCustomChip, reviewTipTagArea, reviewerTagsLayout, reviewerWebViewPayment, reviewersRatingBar);
        }
        // For a missing reviewers_rating_bar, the message reads "Missing required view with ID:"
        // followed by the full resource name ending in id/reviewers_rating_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
