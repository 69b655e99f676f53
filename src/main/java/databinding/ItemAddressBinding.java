/*
 * Binds the address item layout, giving typed access to its address text and icon. Both inflate
 * overloads build the tree and delegate to bind. bind either returns a binding with both views or
 * throws, and it can also wrap a view inflated elsewhere from this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/item_address.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ItemAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot as the view to place in a parent; bind requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView icon;

    private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here, so the inflater returns the
        // item's own root for bind; with attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared throw below. With
        // address_text present but icon absent, id holds R.id.icon when the break happens.
        missingId: {
            TextView addressText = ViewBindings.findChildViewById(rootView, id = R.id.address_text);
            if (addressText == null) {
                break missingId;
            }

            ImageView icon = ViewBindings.findChildViewById(rootView, id = R.id.icon);
            if (icon == null) {
                break missingId;
            }

            return new ItemAddressBinding((ConstraintLayout) rootView, addressText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
