/*
 * Collects the views of the passport ID registration screen: a container, a hint text, an input
 * layout, an EditText named maskedInput and a next button. inflate loads
 * R.layout.reg_id_passport_fragment and funnels into bind. bind is the sole route to the private
 * constructor, so the fields are set once and are never null afterwards. getRoot hands back the
 * ConstraintLayout that holds them all.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_id_passport_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegIdPassportFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout inputLayout;

    @NonNull
    public final EditText maskedInput;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.button.LoadingButton regIdPassportButtonNext;

    /**
     * Private, so that only bind can create an instance, and only after every lookup has
     * succeeded.
     */
    private RegIdPassportFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull TextView hintText, @NonNull com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout inputLayout, @NonNull EditText maskedInput, @NonNull com.obsazo.taxi.rides.core.ui.button.LoadingButton regIdPassportButtonNext) {
        this.rootView = rootView;
        this.container = container;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.maskedInput = maskedInput;
        this.regIdPassportButtonNext = regIdPassportButtonNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegIdPassportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): nothing is attached, and no layout
        // parameters are made from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegIdPassportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the call returns the root and not parent.
        // That way bind receives the layout's own top view.
        View root = inflater.inflate(R.layout.reg_id_passport_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegIdPassportFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit. Any null lookup breaks out with id still
        // holding the id just searched, and only a full run reaches the return inside the block.
        missingId: {
            FrameLayout container = ViewBindings.findChildViewById(rootView, id = R.id.container);
            if (container == null) {
                break missingId;
            }

            TextView hintText = ViewBindings.findChildViewById(rootView, id = R.id.hint_text);
            if (hintText == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout inputLayout = ViewBindings.findChildViewById(rootView, id = R.id.input_layout);
            if (inputLayout == null) {
                break missingId;
            }

            // maskedInput is looked up only as an EditText. A view of an EditText subclass passes;
            // any other type throws ClassCastException on this assignment.
            EditText maskedInput = ViewBindings.findChildViewById(rootView, id = R.id.masked_input);
            if (maskedInput == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.core.ui.button.LoadingButton regIdPassportButtonNext = ViewBindings.findChildViewById(rootView, id = R.id.reg_id_passport_button_next);
            if (regIdPassportButtonNext == null) {
                break missingId;
            }

            return new RegIdPassportFragmentBinding((ConstraintLayout) rootView, container, hintText, inputLayout, maskedInput, regIdPassportButtonNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
