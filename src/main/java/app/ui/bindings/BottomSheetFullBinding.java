/*
 * Binds the fuller bottom-sheet layout: a status view, three buttons, a footer row and two text
 * views, all under a BottomSheetView root. inflate creates the layout and hands it to bind. bind
 * checks the seven children one after another and either returns a binding holding all of them or
 * throws NullPointerException naming the first id that was absent.
 */
package app.ui.bindings;

import app.screens.LayoutIds;
import app.screens.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

/**
 * Binding класс для нижней панели со статусом, тремя кнопками и текстами.
 */
public final class BottomSheetFullBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final StatusView status;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button tertiaryButton;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public static BottomSheetFullBinding inflate(@NonNull LayoutInflater inflater) {
        return BottomSheetFullBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root receives layout params; the real attach happens below
        // when requested, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(LayoutIds.bottomSheetFull, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BottomSheetFullBinding.bind(root);
    }

    @NonNull
    public static BottomSheetFullBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.fullPrimaryButton;
        // findChildViewById is generic, so the result is cast to Button on assignment; a view of
        // another type under this id throws ClassCastException rather than giving null.
        Button primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = ViewIds.fullSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = ViewIds.tertiaryButton;
                Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
                if (tertiaryButton != null) {
                    id = ViewIds.footer;
                    LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
                    if (footer != null) {
                        // Lookups run through the buttons first, then footer, status and texts, so
                        // when several views are missing only the first one in this order is
                        // reported.
                        id = ViewIds.fullStatus;
                        StatusView status = ViewBindings.findChildViewById(rootView, id);
                        if (status != null) {
                            id = ViewIds.fullTitleView;
                            TextView titleView = ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = ViewIds.fullSubtitleView;
                                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    // Arguments follow the lookup order rather than the field
                                    // declaration order; the private constructor maps each one to
                                    // its field by parameter name.
                                    return new BottomSheetFullBinding(
                                            (BottomSheetView) rootView, primaryButton,
                                            secondaryButton, tertiaryButton, footer,
                                            status, titleView, subtitleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; id still holds that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Takes the views already checked by bind, so it stores them without further checks.
     */
    private BottomSheetFullBinding(@NonNull BottomSheetView root, @NonNull Button primaryButton,
            @NonNull Button secondaryButton, @NonNull Button tertiaryButton,
            @NonNull LinearLayout footer, @NonNull StatusView status,
            @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.footer = footer;
        this.status = status;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return root;
    }
}
