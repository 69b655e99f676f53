/*
 * Turns the timer part of the ride screen into a typed object. inflate() builds the layout and
 * passes its root to bind(). bind() searches under that root for six views in a fixed order, and
 * it calls the private constructor only when every search succeeds, so a finished binding never
 * holds a null view. getRoot() returns the same root that bind() received, typed as LinearLayout,
 * and the fields keep pointing at the same views for the binding's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/ride_screen_timer.xml (the ride screen's timer, included as timer_layout),
 * written as the generated ones are: bind() looks each view up by its id and fails with the name of
 * the first one missing.
 */
public final class RideScreenTimerBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind() casts the root it is given; callers reach it only
     * through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and is set once by the constructor. It holds the view that
     * bind() found for the matching id; this one is found by R.id.pass_on_the_way_container.
     */
    @NonNull
    public final LinearLayout passOnTheWayContainer;

    @NonNull
    public final LinearLayout timerContent;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView textviewTimerPassOnTheWay;

    @NonNull
    public final TextView textviewTimerSubtitle;

    @NonNull
    public final TextView textviewTimerTitle;

    private RideScreenTimerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout passOnTheWayContainer, @NonNull LinearLayout timerContent, @NonNull TextView timerText, @NonNull TextView textviewTimerPassOnTheWay, @NonNull TextView textviewTimerSubtitle, @NonNull TextView textviewTimerTitle) {
        this.rootView = rootView;
        this.passOnTheWayContainer = passOnTheWayContainer;
        this.timerContent = timerContent;
        this.timerText = timerText;
        this.textviewTimerPassOnTheWay = textviewTimerPassOnTheWay;
        this.textviewTimerSubtitle = textviewTimerSubtitle;
        this.textviewTimerTitle = textviewTimerTitle;
    }

    /**
     * Narrows the ViewBinding interface's View return type to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes from the XML have nothing to be resolved
     * against, and nothing is attached.
     */
    @NonNull
    public static RideScreenTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to inflation. Passing attachToParent true with a null
     * parent fails at parent.addView with a NullPointerException.
     */
    @NonNull
    public static RideScreenTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root itself; the optional addView below does
        // it, so the root is added at most once.
        View root = inflater.inflate(R.layout.ride_screen_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RideScreenTimerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a break leaves the block, it still names
        // the view that was not found, and the throw below reports it.
        int id;
        // The labelled block has one normal exit, the return; every failed lookup breaks out to
        // the throw after the block.
        missingId: {
            // Lookups run in this order, so when several views are absent the message names the
            // first one in this sequence; for example, pass_on_the_way_container is reported
            // before timer_text.
            id = R.id.pass_on_the_way_container;
            LinearLayout passOnTheWayContainer = ViewBindings.findChildViewById(rootView, id);
            if (passOnTheWayContainer == null) {
                break missingId;
            }

            id = R.id.timer_content;
            LinearLayout timerContent = ViewBindings.findChildViewById(rootView, id);
            if (timerContent == null) {
                break missingId;
            }

            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.textview_timer_pass_on_the_way;
            TextView textviewTimerPassOnTheWay = ViewBindings.findChildViewById(rootView, id);
            if (textviewTimerPassOnTheWay == null) {
                break missingId;
            }

            id = R.id.textview_timer_subtitle;
            TextView textviewTimerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTimerSubtitle == null) {
                break missingId;
            }

            id = R.id.textview_timer_title;
            TextView textviewTimerTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTimerTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view handed to bind() is not a
            // LinearLayout.
            return new RideScreenTimerBinding((LinearLayout) rootView, passOnTheWayContainer, timerContent, timerText, textviewTimerPassOnTheWay, textviewTimerSubtitle, textviewTimerTitle);
        }
        // getResourceName yields the "package:type/entry" form, so the message ends in something
        // like ":id/timer_text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
