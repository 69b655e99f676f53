/*
 * Binds a details card under a LinearLayout root: an avatar image, a call button, several text
 * labels, a RatingBar, a comment text and a footer layout. inflate always delegates to bind, so a
 * tree inflated here and an existing tree passed to bind go through the same eleven required-child
 * checks. Binding either returns an object whose public fields are all non-null or throws
 * NullPointerException naming the first child not found.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.rating.RatingBar;

public final class RatingDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; it must be the view passed to bind, which is cast to LinearLayout
     * there.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView avatarImage;

    /**
     * A Button reference only; no click listener is attached here.
     */
    @NonNull
    public final Button callButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView carText;

    @NonNull
    public final TextView plateText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView dateText;

    /**
     * Typed as RatingBar from the app's core rating package, not android.widget.RatingBar. The
     * implicit cast at the lookup enforces that type.
     */
    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView commentText;

    /**
     * A container found by id; the views inside it are bound here only if they have their own
     * fields.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    @Override
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static RatingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int res = 2131558654;
        View root = inflater.inflate(res, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private RatingDetailsBinding(@NonNull LinearLayout root, @NonNull ImageView avatarImage, @NonNull Button callButton, @NonNull TextView nameText, @NonNull TextView carText, @NonNull TextView plateText, @NonNull TextView priceText, @NonNull TextView dateText, @NonNull RatingBar ratingBar, @NonNull TextView commentText, @NonNull LinearLayout footerLayout, @NonNull TextView statusText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.callButton = callButton;
        this.nameText = nameText;
        this.carText = carText;
        this.plateText = plateText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.ratingBar = ratingBar;
        this.commentText = commentText;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
    }

    @NonNull
    public static RatingDetailsBinding bind(@NonNull View root) {
        int id;
        // Each lookup stores its id before the null test, so a break carries the failing id to the
        // throw below.
        missingId: {
            // Example: if the avatar image is absent, id ends as the first id, the other ten
            // lookups are skipped, and the message names the avatar image.
            ImageView avatarImage = ViewBindings.findChildViewById(root, id = 2131362775);
            if (avatarImage == null) {
                break missingId;
            }

            Button callButton = ViewBindings.findChildViewById(root, id = 2131362776);
            if (callButton == null) {
                break missingId;
            }

            TextView nameText = ViewBindings.findChildViewById(root, id = 2131362777);
            if (nameText == null) {
                break missingId;
            }

            TextView carText = ViewBindings.findChildViewById(root, id = 2131362778);
            if (carText == null) {
                break missingId;
            }

            TextView plateText = ViewBindings.findChildViewById(root, id = 2131362779);
            if (plateText == null) {
                break missingId;
            }

            TextView priceText = ViewBindings.findChildViewById(root, id = 2131362782);
            if (priceText == null) {
                break missingId;
            }

            TextView dateText = ViewBindings.findChildViewById(root, id = 2131362783);
            if (dateText == null) {
                break missingId;
            }

            // A view with this id that is not the app's RatingBar fails the assignment with
            // ClassCastException, not with the missing-view message.
            RatingBar ratingBar = ViewBindings.findChildViewById(root, id = 2131362784);
            if (ratingBar == null) {
                break missingId;
            }

            TextView commentText = ViewBindings.findChildViewById(root, id = 2131362785);
            if (commentText == null) {
                break missingId;
            }

            LinearLayout footerLayout = ViewBindings.findChildViewById(root, id = 2131362786);
            if (footerLayout == null) {
                break missingId;
            }

            // The last check, so statusText appears in an error only after the other ten children
            // are all found.
            TextView statusText = ViewBindings.findChildViewById(root, id = 2131362795);
            if (statusText == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Many are TextViews, so
            // swapping two would still compile but put a label in the wrong field.
            return new RatingDetailsBinding((LinearLayout) root, avatarImage, callButton, nameText, carText, plateText, priceText, dateText, ratingBar, commentText, footerLayout, statusText);
        }
        // getResourceName resolves id through root's Resources and throws
        // Resources.NotFoundException if id is unknown, replacing this exception.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }
}
