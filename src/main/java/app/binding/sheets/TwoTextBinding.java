/*
 * Binds a small bottom sheet layout holding a title and a subtitle TextView under a
 * BottomSheetView root. inflate builds the tree from LayoutIds.twoText and hands it to bind. bind
 * requires both children and throws, naming the first one missing, instead of returning a partial
 * binding.
 */
package app.binding.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

import sheets.IdResources;
import sheets.LayoutIds;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    private TwoTextBinding(@NonNull BottomSheetView rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards, so bind always receives the layout root itself.
        View root = inflater.inflate(LayoutIds.twoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the failure path can name the missing view. If
        // only the subtitle is missing, id ends as IdResources.twoTextSubtitle.
        int id = IdResources.twoTextTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = IdResources.twoTextSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                // The root is cast to BottomSheetView only after both texts are found; any other
                // root type throws ClassCastException here.
                TwoTextBinding bound = new TwoTextBinding((BottomSheetView) rootView, titleText,
                        subtitleText);
                return bound;
            }

        }
        // Reached only after a failed lookup; getResourceName turns the remaining id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
