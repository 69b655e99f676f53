/*
 * Binds a ConstraintLayout root holding an EditText, an EditTextLayout, a LoadingButton and a
 * MaterialToolbar. inflate creates the tree, and bind resolves the four views by id in field
 * order. A caller holding the binding therefore reads each view directly, with no lookup or null
 * check of its own.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout;

/**
 * View binding of layout/email_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class EmailLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditTextLayout inputLayout;

    @NonNull
    public final LoadingButton btnAdd;

    @NonNull
    public final MaterialToolbar toolbar;

    private EmailLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEmail, @NonNull EditTextLayout inputLayout, @NonNull LoadingButton btnAdd, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.inputLayout = inputLayout;
        this.btnAdd = btnAdd;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with a null parent and no attach, so the caller adds the
        // root where it wants.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_layout, parent, false);
        // Attaching happens here rather than in the inflater call, and it requires a non-null
        // parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailLayoutBinding bind(@NonNull View rootView) {
        int id;
        // et_email, input_layout, btn_add and toolbar are searched in that order, and the first
        // null ends the search. If only btn_add is missing, id is R.id.btn_add and the toolbar
        // lookup never runs.
        missingId: {
            EditText etEmail = ViewBindings.findChildViewById(rootView, id = R.id.et_email);
            if (etEmail == null) {
                break missingId;
            }

            EditTextLayout inputLayout = ViewBindings.findChildViewById(rootView, id = R.id.input_layout);
            if (inputLayout == null) {
                break missingId;
            }

            LoadingButton btnAdd = ViewBindings.findChildViewById(rootView, id = R.id.btn_add);
            if (btnAdd == null) {
                break missingId;
            }

            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new EmailLayoutBinding((ConstraintLayout) rootView, etEmail, inputLayout, btnAdd, toolbar);
        }
        // This is reached only after a break, and the NullPointerException carries the missing
        // id's resource name so the failing layout can be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
