/*
 * Binds a LinearLayout-rooted layout holding two buttons and two text views. inflate produces the
 * view tree and bind resolves each child once, failing fast at the first missing id. The fields
 * can therefore be read without null checks for the life of the binding.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TwoButtonsTwoTextsLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public static TwoButtonsTwoTextsLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the result is not yet in any view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonsTwoTextsLinearBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent lets the inflater build matching layout parameters, while
        // attachToRoot false keeps the layout root as the return value for bind.
        View root = inflater.inflate(2131558621, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private so that bind, which has already checked every child, is the only way to build an
     * instance.
     */
    private TwoButtonsTwoTextsLinearBinding(
            @NonNull LinearLayout root,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static TwoButtonsTwoTextsLinearBinding bind(@NonNull View rootView) {
        // The two buttons and two texts are looked up in this order, so a layout missing several
        // of them reports only the earliest.
        Button firstButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362004);
        if (firstButton == null) {
            throw missingRequiredViewException(rootView, 2131362004);
        }
        Button secondButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362018);
        if (secondButton == null) {
            throw missingRequiredViewException(rootView, 2131362018);
        }
        TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364019);
        if (firstText == null) {
            throw missingRequiredViewException(rootView, 2131364019);
        }
        TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364021);
        if (secondText == null) {
            throw missingRequiredViewException(rootView, 2131364021);
        }
        // Both buttons share a type, as do both texts, so swapping arguments here would compile
        // yet bind each field to the wrong view.
        return new TwoButtonsTwoTextsLinearBinding(
                (LinearLayout) rootView,
                firstButton,
                secondButton,
                firstText,
                secondText
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        // The message uses the resource entry name of the missing id. An id the resources cannot
        // name makes getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
