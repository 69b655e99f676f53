/*
 * Inflates a bottom-sheet layout and resolves its three buttons and title into final fields once,
 * when the binding is built. Both inflate overloads end in bind. bind looks up each child by ID in
 * a fixed order and stops at the first one that is absent, throwing through missing. A binding
 * that is returned therefore never holds a null view, and callers reach the sheet itself through
 * getRoot.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Привязка нижней панели с тремя кнопками и текстом.
 */
public final class BottomSheetButtonsBinding2 implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns the narrow BottomSheetView type.
     * bind casts the inflated view to that type after all four child lookups succeed. If the
     * layout's root is another class, those lookups still pass and the cast then throws
     * ClassCastException.
     */
    private final BottomSheetView root;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final TextView title;

    private BottomSheetButtonsBinding2(BottomSheetView root, Button firstButton, Button secondButton,
                                       Button thirdButton, TextView title) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.title = title;
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from. The root's
        // layout attributes from XML are then not applied until some other code adds the view to a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies LayoutParams. Attaching is
        // done by hand on the next line, which needs a non-null parent whenever attachToParent is
        // true, or addView is called on null.
        View view = inflater.inflate(2131558456, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static BottomSheetButtonsBinding2 bind(@NonNull View view) {
        int id;
        // id is set just before each lookup so that missing can report which child failed. The
        // first absent view ends bind at once, so later children are never searched.
        id = 2131362621;
        Button firstButton = ViewBindings.findChildViewById(view, 2131362621);
        if (firstButton == null) return missing(view, id);

        id = 2131362622;
        Button secondButton = ViewBindings.findChildViewById(view, 2131362622);
        if (secondButton == null) return missing(view, id);

        id = 2131362623;
        Button thirdButton = ViewBindings.findChildViewById(view, 2131362623);
        if (thirdButton == null) return missing(view, id);

        id = 2131362624;
        TextView title = ViewBindings.findChildViewById(view, 2131362624);
        if (title == null) return missing(view, id);

        return new BottomSheetButtonsBinding2((BottomSheetView) view, firstButton, secondButton,
                thirdButton, title);
    }

    /**
     * Never returns normally; the binding return type only lets bind write "return missing(...)".
     * The message carries the resource name of the ID as the Resources of root resolve it, not the
     * raw integer.
     */
    private static BottomSheetButtonsBinding2 missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
