/*
 * Gives the name registration screen typed fields for the first name layout, the first and last
 * name inputs and the next button. inflate loads R.layout.reg_name_fragment and passes the view to
 * bind. bind is the only code that calls the private constructor, so every instance holds four
 * non-null child views plus the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

/**
 * View binding of layout/reg_name_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegNameFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditTextLayout firstNameLayout;

    @NonNull
    public final EditText firstNameInput;

    @NonNull
    public final EditText lastNameInput;

    @NonNull
    public final LoadingButton regNameButtonNext;

    private RegNameFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditTextLayout firstNameLayout, @NonNull EditText firstNameInput, @NonNull EditText lastNameInput, @NonNull LoadingButton regNameButtonNext) {
        this.rootView = rootView;
        this.firstNameLayout = firstNameLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.regNameButtonNext = regNameButtonNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout detached. Call the three-argument form with a parent to get layout
        // parameters generated from it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegNameFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the inflated root as the return value. The addView below runs
        // only when asked, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.reg_name_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegNameFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first null. If firstNameLayout and
            // lastNameInput were both absent, the exception would name first_name_layout only.
            EditTextLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id = R.id.first_name_layout);
            if (firstNameLayout == null) {
                break missingId;
            }

            EditText firstNameInput = ViewBindings.findChildViewById(rootView, id = R.id.first_name_input);
            if (firstNameInput == null) {
                break missingId;
            }

            EditText lastNameInput = ViewBindings.findChildViewById(rootView, id = R.id.last_name_input);
            if (lastNameInput == null) {
                break missingId;
            }

            LoadingButton regNameButtonNext = ViewBindings.findChildViewById(rootView, id = R.id.reg_name_button_next);
            if (regNameButtonNext == null) {
                break missingId;
            }

            // Arguments are positional, and firstNameInput and lastNameInput are both EditText.
            // Exchanging them would compile, yet bind each field to the other input.
            return new RegNameFragmentBinding((ConstraintLayout) rootView, firstNameLayout, firstNameInput, lastNameInput, regNameButtonNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
