/*
 * Holds the three views of one order info row as typed fields, so callers don't have to look them
 * up with findViewById. Either inflate overload builds R.layout.order_info_row and hands the new
 * view to bind. bind is the only caller of the private constructor, so every instance carries
 * non-null views taken from a single hierarchy. getRoot returns the ConstraintLayout that a list
 * or parent adds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_info_row.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout itemView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private OrderInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout itemView,
            @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.itemView = itemView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, so the
        // root's own layout attributes in the XML are not applied until some parent later adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the row's own root rather than
        // the parent, and attaching is done by hand below. When attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.order_info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderInfoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each call stores in id the id it is about to search, so a break leaves id naming the
            // view that was missing. If title and value were both absent, the message would name
            // title only.
            FrameLayout itemView = ViewBindings.findChildViewById(rootView, id = R.id.item_view);
            if (itemView == null) {
                break missingId;
            }

            TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
            if (title == null) {
                break missingId;
            }
            TextView value = ViewBindings.findChildViewById(rootView, id = R.id.value);
            if (value == null) {
                break missingId;
            }

            return new OrderInfoItemBinding((ConstraintLayout) rootView, itemView, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
