/*
 * Inflates a bottom-sheet layout and exposes seven of its children as final fields: two buttons, a
 * title, an image, a LinearLayout and two more texts. Either inflate overload ends in bind. bind
 * runs seven lookups in a set order and casts the root to BottomSheetView last. The first child
 * that cannot be found aborts the whole binding through missing, so partial bindings never exist.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Привязка нижней панели с двумя кнопками, изображением и текстами.
 */
public final class BottomSheetDetailsBinding implements ViewBinding {
    /**
     * Typed as BottomSheetView, so getRoot hands callers the sheet without a cast. bind casts only
     * after all seven children are found. A root of any other class therefore fails late, with
     * ClassCastException rather than the missing-view NullPointerException.
     */
    private final BottomSheetView root;

    public final Button buttonPrimary;

    public final Button buttonSecondary;

    public final TextView titleText;

    public final ImageView icon;

    /**
     * Typed as LinearLayout, the narrow class its lookup site expects. The assignment in bind is
     * generic on the target type, so a child of another class under this ID fails with
     * ClassCastException at that line.
     */
    public final LinearLayout extraLayout;

    public final TextView textOne;

    public final TextView textTwo;

    private BottomSheetDetailsBinding(BottomSheetView root, Button buttonPrimary,
                                      Button buttonSecondary, TextView titleText, ImageView icon,
                                      LinearLayout extraLayout, TextView textOne,
                                      TextView textTwo) {
        this.root = root;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.titleText = titleText;
        this.icon = icon;
        this.extraLayout = extraLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching, which lets parent supply
        // LayoutParams. attachToParent=true with a null parent reaches addView on null.
        View view = inflater.inflate(2131558469, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static BottomSheetDetailsBinding bind(@NonNull View view) {
        int id;
        // Children are resolved strictly top to bottom. With icon absent, for example,
        // buttonPrimary, buttonSecondary and titleText are found first, then the fourth lookup
        // returns null and missing throws naming the icon's resource. extraLayout, textOne and
        // textTwo are never looked up.
        id = 2131362203;
        Button buttonPrimary = ViewBindings.findChildViewById(view, 2131362203);
        if (buttonPrimary == null) return missing(view, id);

        id = 2131362204;
        Button buttonSecondary = ViewBindings.findChildViewById(view, 2131362204);
        if (buttonSecondary == null) return missing(view, id);

        id = 2131362205;
        TextView titleText = ViewBindings.findChildViewById(view, 2131362205);
        if (titleText == null) return missing(view, id);

        id = 2131362206;
        ImageView icon = ViewBindings.findChildViewById(view, 2131362206);
        if (icon == null) return missing(view, id);

        id = 2131362207;
        LinearLayout extraLayout = ViewBindings.findChildViewById(view, 2131362207);
        if (extraLayout == null) return missing(view, id);

        id = 2131362208;
        TextView textOne = ViewBindings.findChildViewById(view, 2131362208);
        if (textOne == null) return missing(view, id);

        id = 2131362209;
        TextView textTwo = ViewBindings.findChildViewById(view, 2131362209);
        if (textTwo == null) return missing(view, id);

        return new BottomSheetDetailsBinding((BottomSheetView) view, buttonPrimary, buttonSecondary,
                titleText, icon, extraLayout, textOne, textTwo);
    }

    /**
     * Turns the numeric ID into its resource name through the Resources of root and always throws
     * NullPointerException. The binding return type exists only so that callers can return its
     * result.
     */
    private static BottomSheetDetailsBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
