/*
 * Binds a ConstraintLayout-rooted layout with a button, an image and a text view, and exposes the
 * root a second time as contentLayout. The inflate overloads produce the root and hand it to bind,
 * which finds the three children and builds the binding only when all are present.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageButtonTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button button;

    /**
     * This refers to the same object as the private root field and getRoot, not to a separate
     * nested layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating detached and adding afterwards keeps the layout root as the value bind
        // receives. Passing attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131558446, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ImageButtonTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button button,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.button = button;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ImageButtonTextBinding bind(@NonNull View rootView) {
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362045);
        if (button == null) {
            throw missingRequiredViewException(rootView, 2131362045);
        }
        // contentLayout is the root itself, so it is cast rather than looked up, because
        // findChildViewById skips rootView and would not find it. A root that is not a
        // ConstraintLayout fails here, after the button check but before the image and text
        // checks.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363082);
        if (imageView == null) {
            throw missingRequiredViewException(rootView, 2131363082);
        }
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363959);
        if (textView == null) {
            throw missingRequiredViewException(rootView, 2131363959);
        }
        // The same root object fills both the root and contentLayout parameters.
        return new ImageButtonTextBinding(
                contentLayout,
                button,
                contentLayout,
                imageView,
                textView
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
