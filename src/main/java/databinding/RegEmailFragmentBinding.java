/*
 * Gives the email registration screen typed access to its container, input layout, email field,
 * next button and subtitle. inflate builds R.layout.reg_email_fragment and passes the result to
 * bind. bind is the only caller of the private constructor, so a constructed binding never holds a
 * null view.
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
 * View binding of layout/reg_email_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegEmailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout inputLayout;

    @NonNull
    public final com.obsazo.taxi.rides.core.ui.button.LoadingButton regEmailButtonNext;

    @NonNull
    public final EditText regEmailEdittextEmail;

    @NonNull
    public final TextView subtitleText;

    private RegEmailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout inputLayout, @NonNull com.obsazo.taxi.rides.core.ui.button.LoadingButton regEmailButtonNext, @NonNull EditText regEmailEdittextEmail, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.container = container;
        this.inputLayout = inputLayout;
        this.regEmailButtonNext = regEmailButtonNext;
        this.regEmailEdittextEmail = regEmailEdittextEmail;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegEmailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root instead of parent, while a
        // non-null parent still lets the inflater build the root's layout parameters. Setting
        // attachToParent with a null parent fails in addView with NullPointerException.
        View root = inflater.inflate(R.layout.reg_email_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegEmailFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            FrameLayout container = ViewBindings.findChildViewById(rootView, id = R.id.container);
            if (container == null) {
                break missingId;
            }

            // The target type is inferred from the assignment. If the view under input_layout is
            // not an EditTextLayout, the unchecked cast fails here with ClassCastException rather
            // than yielding null.
            com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout inputLayout = ViewBindings.findChildViewById(rootView, id = R.id.input_layout);
            if (inputLayout == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.core.ui.button.LoadingButton regEmailButtonNext = ViewBindings.findChildViewById(rootView, id = R.id.reg_email_button_next);
            if (regEmailButtonNext == null) {
                break missingId;
            }

            EditText regEmailEdittextEmail = ViewBindings.findChildViewById(rootView, id = R.id.reg_email_edittext_email);
            if (regEmailEdittextEmail == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child was found, so a root of
            // another type throws ClassCastException even though all children exist.
            return new RegEmailFragmentBinding((ConstraintLayout) rootView, container, inputLayout, regEmailButtonNext, regEmailEdittextEmail, subtitleText);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name of
        // the form package:id/reg_email_button_next, and throws Resources.NotFoundException
        // instead if these resources don't know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
