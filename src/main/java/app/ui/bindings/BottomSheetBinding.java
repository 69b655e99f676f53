/*
 * Gives typed access to a bottom-sheet layout holding two buttons and two text views. The layout
 * can be created through inflate, which then calls bind, or an existing view can be passed
 * straight to bind. bind looks up each child by id and builds the binding only once all four are
 * found; otherwise it throws, naming the first id it could not find. The root is exposed through
 * getRoot as a BottomSheetView.
 */
package app.ui.bindings;

import app.screens.LayoutIds;
import app.screens.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Binding класс для нижней панели с двумя кнопками и двумя текстами.
 */
public final class BottomSheetBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView root;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return BottomSheetBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards lets parent supply layout
        // params while bind still builds the result. When attachToParent is true, parent must not
        // be null or addView throws.
        View root = inflater.inflate(LayoutIds.bottomSheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BottomSheetBinding.bind(root);
    }

    @NonNull
    public static BottomSheetBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so when the chain stops it names the
        // view that was missing.
        int id;
        id = ViewIds.primaryButton;
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = ViewIds.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = ViewIds.titleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ViewIds.subtitleView;
                    TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        // The root itself must be a BottomSheetView, else this cast throws
                        // ClassCastException instead of the missing-view error.
                        return new BottomSheetBinding((BottomSheetView) rootView, primaryButton, secondaryButton, titleView, subtitleView);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BottomSheetBinding(@NonNull BottomSheetView root, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }
}
