/*
 * Binds the image cell layout, whose root is a CellLayout, to its single required ImageView.
 * inflate builds the tree from LayoutIds.imageCell and delegates to bind. CardBinding also calls
 * bind directly on its content child, so the same lookup and cast rules apply to a cell nested
 * inside a card.
 */
package app.binding.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import sheets.IdResources;
import sheets.LayoutIds;

public final class ImageCellBinding implements ViewBinding {
    @NonNull
    private final CellLayout rootCell;
    @NonNull
    public final ImageView iconView;

    private ImageCellBinding(@NonNull CellLayout rootCell,
            @NonNull ImageView iconView) {
        this.rootCell = rootCell;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public CellLayout getRoot() {
        return rootCell;
    }

    @NonNull
    public static ImageCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added if asked, so the root passed to bind is the cell itself
        // and not the parent.
        View root = inflater.inflate(LayoutIds.imageCell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCellBinding bind(@NonNull View rootView) {
        int id = IdResources.iconView;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        // A missing icon throws with its resource name rather than yielding a binding with a null
        // iconView.
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast runs only after the icon is found, so a missing icon is reported before a
        // wrong root type would be.
        return new ImageCellBinding((CellLayout) rootView, iconView);
    }
}
