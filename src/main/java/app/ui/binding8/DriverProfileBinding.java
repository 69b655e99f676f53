/*
 * Gives typed access to a profile layout whose root is a ScrollView holding fifteen required
 * children: three buttons, a button container, an avatar view, two lists and several text views.
 * The inflate overloads create the layout and forward its root to bind, the only path that
 * constructs an instance. bind resolves the children one by one in a fixed order, records each id
 * before its lookup, and on the first absent child throws a NullPointerException that names that
 * child's resource. Callers then read the public final fields directly; no field changes after
 * construction.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.customViews.AvatarView;

/**
 * Instances are immutable holders: the private constructor only stores the references bind has
 * already checked, so no field is ever null.
 */
public final class DriverProfileBinding implements ViewBinding {
    private final ScrollView root;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final LinearLayout buttonsLayout;

    public final TextView titleText;

    /**
     * The avatar is this app's own view class; the lookup in bind assigns to this type, so the
     * layout must use that class for this id or the assignment throws ClassCastException.
     */
    public final AvatarView avatar;

    public final RecyclerView itemsList;

    public final RecyclerView secondaryList;

    public final TextView nameText;

    public final TextView ratingText;

    public final TextView priceText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView addressText;

    @NonNull
    public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent, so the ScrollView root has no container layout
        // parameters and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the ScrollView root itself rather than
        // parent, which the cast in bind requires; any attaching is done afterward with addView,
        // and that step needs a non-null parent.
        View root = inflater.inflate(2131558601, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private DriverProfileBinding(ScrollView root, Button firstButton, Button secondButton,
        Button thirdButton, LinearLayout buttonsLayout, TextView titleText, AvatarView avatar,
        RecyclerView itemsList, RecyclerView secondaryList, TextView nameText, TextView ratingText,
        TextView priceText, TextView dateText, TextView statusText, TextView addressText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonsLayout = buttonsLayout;
        this.titleText = titleText;
        this.avatar = avatar;
        this.itemsList = itemsList;
        this.secondaryList = secondaryList;
        this.nameText = nameText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.addressText = addressText;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static DriverProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // The fifteen lookups share one id variable and one failure exit. For example, if the
        // price text is absent, the ten lookups before it succeed, id becomes the price text's id,
        // and the break skips the date, status and address lookups.
        missingId: {
            id = 2131362022;
            Button firstButton = ViewBindings.findChildViewById(rootView, 2131362022);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131362024;
            Button secondButton = ViewBindings.findChildViewById(rootView, 2131362024);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131362031;
            Button thirdButton = ViewBindings.findChildViewById(rootView, 2131362031);
            if (thirdButton == null) {
                break missingId;
            }
            id = 2131362284;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, 2131362284);
            if (buttonsLayout == null) {
                break missingId;
            }
            id = 2131362316;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362316);
            if (titleText == null) {
                break missingId;
            }
            id = 2131363015;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, 2131363015);
            if (avatar == null) {
                break missingId;
            }
            id = 2131363097;
            // Two children share the RecyclerView type but have distinct ids, so each field is
            // bound to its own list even though the types match.
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, 2131363097);
            if (itemsList == null) {
                break missingId;
            }
            id = 2131363694;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, 2131363694);
            if (secondaryList == null) {
                break missingId;
            }
            id = 2131364005;
            TextView nameText = ViewBindings.findChildViewById(rootView, 2131364005);
            if (nameText == null) {
                break missingId;
            }
            id = 2131364007;
            TextView ratingText = ViewBindings.findChildViewById(rootView, 2131364007);
            if (ratingText == null) {
                break missingId;
            }
            id = 2131364008;
            TextView priceText = ViewBindings.findChildViewById(rootView, 2131364008);
            if (priceText == null) {
                break missingId;
            }
            id = 2131364009;
            TextView dateText = ViewBindings.findChildViewById(rootView, 2131364009);
            if (dateText == null) {
                break missingId;
            }
            id = 2131364022;
            TextView statusText = ViewBindings.findChildViewById(rootView, 2131364022);
            if (statusText == null) {
                break missingId;
            }
            id = 2131364023;
            TextView addressText = ViewBindings.findChildViewById(rootView, 2131364023);
            if (addressText == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups found a view; the root must also be a
            // ScrollView, or this cast throws ClassCastException.
            return new DriverProfileBinding((ScrollView) rootView, firstButton, secondButton,
                thirdButton, buttonsLayout, titleText, avatar, itemsList, secondaryList, nameText,
                ratingText, priceText, dateText, statusText, addressText);
        }
        // The message is built from the resource name of the first missing id, so exactly one view
        // is reported even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
