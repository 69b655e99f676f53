/*
 * Ties the online-bank layout to typed fields. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind finds the button and the tip text by id and returns a
 * binding that holds them together with the root. The private constructor sets the final fields
 * once, so callers get a binding only through inflate or bind.
 */
package paymentbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/online_bank_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OnlineBankLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton onlineBankLayoutButtonOnlinebank;

    @NonNull
    public final TextView onlineBankLayoutTextviewTip;

    private OnlineBankLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton onlineBankLayoutButtonOnlinebank, @NonNull TextView onlineBankLayoutTextviewTip) {
        this.rootView = rootView;
        this.onlineBankLayoutButtonOnlinebank = onlineBankLayoutButtonOnlinebank;
        this.onlineBankLayoutTextviewTip = onlineBankLayoutTextviewTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnlineBankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the new view is not added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineBankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps root as the layout's own root rather than the parent; it is
        // added to the parent by hand below when asked.
        View root = inflater.inflate(R.layout.online_bank_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineBankLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after a break it names the one that was
        // missing.
        int id;
        // Labelled block: a break skips the return below and falls through to the error.
        missingId: {
            MaterialButton onlineBankLayoutButtonOnlinebank = ViewBindings.findChildViewById(rootView, id = R.id.online_bank_layout_button_onlinebank);
            if (onlineBankLayoutButtonOnlinebank == null) {
                break missingId;
            }

            TextView onlineBankLayoutTextviewTip = ViewBindings.findChildViewById(rootView, id = R.id.online_bank_layout_textview_tip);
            if (onlineBankLayoutTextviewTip == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new OnlineBankLayoutBinding((ConstraintLayout) rootView, onlineBankLayoutButtonOnlinebank, onlineBankLayoutTextviewTip);
        }
        // For example, if the tip text is missing, id still holds
        // R.id.online_bank_layout_textview_tip, and the message carries that id's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
