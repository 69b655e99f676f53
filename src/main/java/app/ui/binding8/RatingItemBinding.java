/*
 * Gives typed access to one rating row: a relative layout holding an icon, a title, a rating bar
 * and a subtitle. Both inflate overloads pass the inflated root to bind, which looks up the four
 * children in order and builds the instance only when all are present, otherwise it throws naming
 * the first missing one.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.rating.RatingBar;

/**
 * Once built, the holder keeps the same four child references and the root for its whole life,
 * since every field is final.
 */
public final class RatingItemBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * This RatingBar is the app's own class imported from its rating package, not
     * android.widget.RatingBar; a platform rating bar with this id fails the checked cast in bind.
     */
    public final RatingBar ratingBar;

    public final TextView subtitleText;

    @NonNull
    public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The inflater returns the row's own root because attaching is turned off here; the
        // following addView attaches only on request and needs a non-null parent then.
        View root = inflater.inflate(2131558602, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private RatingItemBinding(RelativeLayout root, ImageView iconImage, TextView titleText,
        RatingBar ratingBar, TextView subtitleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.ratingBar = ratingBar;
        this.subtitleText = subtitleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RatingItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // For example, if the rating bar is absent, the icon and title lookups succeed, id becomes
        // the rating bar's id, and the subtitle lookup is skipped by the break.
        missingId: {
            id = 2131362664;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362664);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131362665;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362665);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362666;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, 2131362666);
            if (ratingBar == null) {
                break missingId;
            }
            id = 2131362667;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362667);
            if (subtitleText == null) {
                break missingId;
            }
            // All four children exist here; the root still has to be a RelativeLayout, or the cast
            // throws ClassCastException.
            return new RatingItemBinding((RelativeLayout) rootView, iconImage, titleText, ratingBar,
                subtitleText);
        }
        // id is the value recorded just before the failed lookup, so its resource name identifies
        // exactly the child that stopped the binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
