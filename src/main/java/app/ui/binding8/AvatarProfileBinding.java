/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers read fields instead of searching the tree. The two inflate methods create the view tree
 * from a fixed layout resource and hand it to bind. bind looks up eleven child IDs in a fixed
 * order and builds the instance through the private constructor. A missing child stops bind at
 * that ID and throws, so an instance exists only once every field is non-null. Fields are final
 * and set once, and getRoot returns the same root every time.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.customViews.AvatarView;

public final class AvatarProfileBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it receives to LinearLayout only after all child
     * lookups succeed, so a layout with another root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    /**
     * This is the first view bind looks up; if it is missing, the error names its ID and no
     * further lookups run.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView listOne;

    @NonNull
    public final RecyclerView listTwo;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameter order follows bind's lookup order, not the field order above: the second argument
     * is headerLayout, the third nameText, and so on through footerText. Changing the lookup order
     * in bind means changing this list too. The eight TextView parameters are interchangeable to
     * the compiler, so a swap would compile and silently put views in the wrong fields.
     */
    private AvatarProfileBinding(@NonNull LinearLayout linearLayout,
                                 @NonNull LinearLayout linearLayout2, @NonNull TextView textView,
                                 @NonNull AvatarView avatarView2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2,
                                 @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
                                 @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = linearLayout;
        this.headerLayout = linearLayout2;
        this.nameText = textView;
        this.avatarView = avatarView2;
        this.listOne = recyclerView;
        this.listTwo = recyclerView2;
        this.titleText = textView2;
        this.subtitleText = textView3;
        this.detailText = textView4;
        this.valueText = textView5;
        this.statusText = textView6;
        this.footerText = textView7;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AvatarProfileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the root's XML layout params are not applied until
        // the caller adds getRoot() to a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AvatarProfileBinding inflate(@NonNull LayoutInflater layoutInflater,
                                               ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here. A non-null viewGroup still lets the inflater build
        // the root's LayoutParams from that parent, and the explicit addView below does the
        // attaching.
        View inflate = layoutInflater.inflate(2131558616, viewGroup, false);
        // With z true the parent must be non-null, because addView on a null viewGroup throws
        // NullPointerException; with z false, viewGroup may be null.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs whether or not the view was attached, so when z is true a missing ID throws
        // after the view has already been added to viewGroup.
        return bind(inflate);
    }

    @NonNull
    public static AvatarProfileBinding bind(@NonNull View view) {
        // i holds the ID being looked up at each step and is updated before each lookup, so the
        // error below names the first ID that returned null.
        int i = 2131362284;
        // Each non-null result unlocks the next nested lookup; a null result skips straight to the
        // throw.
        LinearLayout findChildViewById = ViewBindings.findChildViewById(view, 2131362284);
        if (findChildViewById != null) {
            i = 2131362316;
            TextView findChildViewById2 = ViewBindings.findChildViewById(view, 2131362316);
            if (findChildViewById2 != null) {
                i = 2131363015;
                AvatarView findChildViewById3 = ViewBindings.findChildViewById(view, 2131363015);
                if (findChildViewById3 != null) {
                    i = 2131363097;
                    RecyclerView findChildViewById4 = ViewBindings.findChildViewById(view, 2131363097);
                    if (findChildViewById4 != null) {
                        i = 2131363694;
                        RecyclerView findChildViewById5 = ViewBindings.findChildViewById(view, 2131363694);
                        if (findChildViewById5 != null) {
                            i = 2131364005;
                            TextView findChildViewById6 = ViewBindings.findChildViewById(view, 2131364005);
                            if (findChildViewById6 != null) {
                                i = 2131364007;
                                TextView findChildViewById7 = ViewBindings.findChildViewById(view, 2131364007);
                                if (findChildViewById7 != null) {
                                    i = 2131364008;
                                    TextView findChildViewById8 = ViewBindings.findChildViewById(view, 2131364008);
                                    if (findChildViewById8 != null) {
                                        i = 2131364009;
                                        TextView findChildViewById9 = ViewBindings.findChildViewById(view, 2131364009);
                                        if (findChildViewById9 != null) {
                                            i = 2131364022;
                                            TextView findChildViewById10 = ViewBindings.findChildViewById(view, 2131364022);
                                            if (findChildViewById10 != null) {
                                                i = 2131364023;
                                                TextView findChildViewById11 = ViewBindings.findChildViewById(view, 2131364023);
                                                if (findChildViewById11 != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // cast of the root to LinearLayout happens here.
                                                    return new AvatarProfileBinding((LinearLayout) view, findChildViewById, findChildViewById2,
                                                            findChildViewById3, findChildViewById4, findChildViewById5,
                                                            findChildViewById6, findChildViewById7, findChildViewById8,
                                                            findChildViewById9, findChildViewById10, findChildViewById11);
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
        // Example: if the first four lookups succeed and the one for 2131363694 (listTwo) returns
        // null, i is 2131363694 and the message carries that ID's resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
