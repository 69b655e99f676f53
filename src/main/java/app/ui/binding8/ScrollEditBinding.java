/*
 * Inflates a ScrollView layout with an input field, a hint text and two buttons, and resolves them
 * into final fields. Both inflate overloads end in bind. bind checks the four children in order,
 * exits through missing on the first absent one, and casts the root to ScrollView only after all
 * are found.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Привязка прокручиваемой разметки с полем ввода, текстом и двумя кнопками.
 */
public final class ScrollEditBinding implements ViewBinding {
    /**
     * Returned by getRoot as ScrollView. The cast in bind requires the layout's root to be that
     * class.
     */
    private final ScrollView root;

    public final Button okButton;

    public final Button cancelButton;

    /**
     * Declared as EditText, so a plain TextView registered under this ID fails the assignment in
     * bind with ClassCastException.
     */
    public final EditText input;

    public final TextView hint;

    private ScrollEditBinding(ScrollView root, Button okButton, Button cancelButton, EditText input,
                              TextView hint) {
        this.root = root;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.input = input;
        this.hint = hint;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollEditBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so parent only contributes LayoutParams. The next line attaches by
        // hand, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(2131558465, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ScrollEditBinding bind(@NonNull View view) {
        int id;
        // Lookups run in fixed order with id updated beforehand. If okButton is absent, missing
        // names okButton and the three remaining children are never searched.
        id = 2131362012;
        Button okButton = ViewBindings.findChildViewById(view, 2131362012);
        if (okButton == null) return missing(view, id);

        id = 2131362026;
        Button cancelButton = ViewBindings.findChildViewById(view, 2131362026);
        if (cancelButton == null) return missing(view, id);

        id = 2131362176;
        EditText input = ViewBindings.findChildViewById(view, 2131362176);
        if (input == null) return missing(view, id);

        id = 2131362177;
        TextView hint = ViewBindings.findChildViewById(view, 2131362177);
        if (hint == null) return missing(view, id);

        return new ScrollEditBinding((ScrollView) view, okButton, cancelButton, input, hint);
    }

    /**
     * Looks up the resource name for id and always throws NullPointerException. The binding return
     * type only serves bind's return statements.
     */
    private static ScrollEditBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
