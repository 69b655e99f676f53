/*
 * Binds the ride-details layout: two barriers, an info container, two images and six text views
 * under a ConstraintLayout root. bind checks eleven children one after another and only then
 * builds the binding, throwing with the resource name of the first missing one. CardItemBinding
 * builds one of these through bind on its included view, while the inflate overloads cover
 * standalone use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class RideDetailsBinding
implements androidx.viewbinding.ViewBinding {
    /**
     * Barriers are ConstraintLayout helpers, not content. bind still treats both as required and
     * checks them before anything else.
     */
    @NonNull
    public final Barrier barrierStart;
    @NonNull
    public final Barrier barrierEnd;
    /**
     * Typed as LinearLayout, so a layout using another container type under this ID fails the cast
     * in bind.
     */
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    private final ConstraintLayout root;

    /**
     * Six TextView parameters are positional, so swapping two arguments would still compile but
     * pair fields with the wrong views.
     */
    private RideDetailsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Barrier barrier, @NonNull Barrier barrier2, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull ImageView imageView2, @NonNull TextView textView6) {
        this.root = constraintLayout;
        this.barrierStart = barrier;
        this.barrierEnd = barrier2;
        this.infoLayout = linearLayout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.priceText = textView3;
        this.timeText = textView4;
        this.dateText = textView5;
        this.statusIcon = imageView2;
        this.statusText = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RideDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, LayoutInflater has no container to build LayoutParams from. The
        // root's layout attributes are therefore not applied until it is added somewhere.
        return RideDetailsBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RideDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag. Attaching happens through addView, which
        // needs a non-null parent.
        View view = layoutInflater.inflate(LayoutIds.rideDetails, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return RideDetailsBinding.bind(view);
    }

    @NonNull
    public static RideDetailsBinding bind(@NonNull View view) {
        // Order of checks: barrierStart, barrierEnd, infoLayout, iconImage, then the text and
        // status views. Each assignment to id comes before its lookup. If dateText and statusText
        // were both missing, the chain stops at dateText and only that name is reported.
        int id = ViewIds.barrierStart;
        Barrier barrierStart = (Barrier)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (barrierStart != null) {
            id = ViewIds.barrierEnd;
            Barrier barrierEnd = (Barrier)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (barrierEnd != null) {
                id = ViewIds.infoLayout;
                LinearLayout infoLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (infoLayout != null) {
                    id = ViewIds.iconImage;
                    ImageView iconImage = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (iconImage != null) {
                        id = ViewIds.titleText;
                        TextView titleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = ViewIds.subtitleText;
                            TextView subtitleText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = ViewIds.priceText;
                                TextView priceText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (priceText != null) {
                                    id = ViewIds.timeText;
                                    TextView timeText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (timeText != null) {
                                        id = ViewIds.dateText;
                                        TextView dateText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (dateText != null) {
                                            id = ViewIds.statusIcon;
                                            ImageView statusIcon = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (statusIcon != null) {
                                                id = ViewIds.statusText;
                                                TextView statusText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (statusText != null) {
                                                    // Every child is present by now, so the root cast to
                                                    // ConstraintLayout is the last step that can fail.
                                                    return new RideDetailsBinding((ConstraintLayout)view, barrierStart, barrierEnd, infoLayout, iconImage, titleText, subtitleText, priceText, timeText, dateText, statusIcon, statusText);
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
        // getResourceName throws Resources.NotFoundException if the ID has no resource entry. In
        // that case that exception replaces the NullPointerException.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
