/*
 * Binds a ConstraintLayout root holding an apply button, a RadioGroup with two RadioButtons, and a
 * hint text view. Each inflate variant produces the root and hands it to bind, which resolves all
 * five children in order and either returns a fully populated binding or throws naming the first
 * missing one.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioChoiceBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button applyButton;

    public final RadioGroup optionGroup;

    public final RadioButton firstOption;

    public final RadioButton secondOption;

    public final TextView hintText;

    @NonNull
    public static RadioChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private RadioChoiceBinding(ConstraintLayout rootView, Button applyButton, RadioGroup optionGroup, RadioButton firstOption, RadioButton secondOption, TextView hintText) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.optionGroup = optionGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioChoiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives the layout root; with attachToParent true the
        // root is added afterwards, and parent must not be null.
        View root = inflater.inflate(2131558590, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioChoiceBinding bind(@NonNull View rootView) {
        // Seeded with the apply button's ID because a miss on that first lookup jumps straight to
        // the throw with no else branch of its own.
        int id = 2131362636;
        Button button = (Button) ViewBindings.findChildViewById(rootView, 2131362636);
        if (button != null) {
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, 2131362637);
            if (radioGroup != null) {
                // The two RadioButtons are looked up from rootView like any other child; this
                // binding checks only that a view with each ID exists under the root, not that it
                // sits inside optionGroup.
                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362638);
                if (radioButton != null) {
                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, 2131362639);
                    if (radioButton2 != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362640);
                        if (textView != null) {
                            // Reached only when all five lookups succeed; the cast throws
                            // ClassCastException if the root is not a ConstraintLayout.
                            return new RadioChoiceBinding((ConstraintLayout) rootView, button, radioGroup, radioButton, radioButton2, textView);
                        }
                        id = 2131362640;
                    } else {
                        id = 2131362639;
                    }
                } else {
                    id = 2131362638;
                }
            } else {
                id = 2131362637;
            }
        }
        // id here is the ID of the lookup that returned null, converted to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
