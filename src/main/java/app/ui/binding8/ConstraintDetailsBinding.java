/*
 * Inflates a ConstraintLayout screen and resolves a close button, a divider, two Groups, an
 * embedded sub-layout, an image, a progress bar, a scrollable button row and three texts. The
 * embedded sub-layout is wrapped by calling AvatarListBinding.bind on the view found under its ID.
 * inflate feeds bind, which checks every child in a fixed order before casting the root.
 * NestedScrollBinding calls bind on a view found inside its own layout, so this class also serves
 * as a nested binding.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.common.view.scrollable_buttons.ScrollableButtonsView;

/**
 * Привязка разметки на ConstraintLayout с группами, вложенной привязкой и прокручиваемыми кнопками.
 */
public final class ConstraintDetailsBinding implements ViewBinding {
    /**
     * getRoot returns this typed as ConstraintLayout. bind casts the bound view to it last, so a
     * root of another class passes every child check and then fails with ClassCastException.
     */
    private final ConstraintLayout root;

    public final Button closeButton;

    /**
     * Typed as plain View because only its presence is checked. Any view class under this ID
     * satisfies the lookup.
     */
    public final View divider;

    /**
     * A ConstraintLayout Group references other views by ID. Setting the Group's visibility is
     * applied to every view it references, so both groups are handles for showing and hiding sets
     * of children together.
     */
    public final Group groupTop;

    public final Group groupBottom;

    /**
     * Not a view but a whole sub-binding. It is built from the child found under its ID, and its
     * own children are resolved by AvatarListBinding.bind.
     */
    public final AvatarListBinding content;

    public final ImageView image;

    public final ProgressBar progress;

    public final ScrollableButtonsView buttons;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    private ConstraintDetailsBinding(ConstraintLayout root, Button closeButton, View divider,
                                     Group groupTop, Group groupBottom, AvatarListBinding content,
                                     ImageView image, ProgressBar progress,
                                     ScrollableButtonsView buttons, TextView titleText,
                                     TextView subtitleText, TextView priceText) {
        this.root = root;
        this.closeButton = closeButton;
        this.divider = divider;
        this.groupTop = groupTop;
        this.groupBottom = groupBottom;
        this.content = content;
        this.image = image;
        this.progress = progress;
        this.buttons = buttons;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // parent is used only for LayoutParams because attachToRoot is false. A true
        // attachToParent adds the view afterwards and needs a non-null parent.
        View view = inflater.inflate(2131558632, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ConstraintDetailsBinding bind(@NonNull View view) {
        int id;
        // Eleven children are resolved in sequence, each guarded by a null check that exits
        // through missing. id always holds the ID of the lookup in progress, so the thrown message
        // names the first absent child.
        id = 2131362042;
        Button closeButton = ViewBindings.findChildViewById(view, 2131362042);
        if (closeButton == null) return missing(view, id);

        id = 2131362358;
        View divider = ViewBindings.findChildViewById(view, 2131362358);
        if (divider == null) return missing(view, id);

        id = 2131362959;
        Group groupTop = ViewBindings.findChildViewById(view, 2131362959);
        if (groupTop == null) return missing(view, id);

        id = 2131362965;
        Group groupBottom = ViewBindings.findChildViewById(view, 2131362965);
        if (groupBottom == null) return missing(view, id);

        id = 2131363025;
        // Only the presence of the embedded layout's root is checked here. The lookup returns a
        // plain View because AvatarListBinding.bind takes the view and does its own resolution of
        // the children inside it.
        View contentRoot = ViewBindings.findChildViewById(view, 2131363025);
        if (contentRoot == null) return missing(view, id);
        AvatarListBinding content = AvatarListBinding.bind(contentRoot);

        id = 2131363084;
        ImageView image = ViewBindings.findChildViewById(view, 2131363084);
        if (image == null) return missing(view, id);

        id = 2131363495;
        ProgressBar progress = ViewBindings.findChildViewById(view, 2131363495);
        if (progress == null) return missing(view, id);

        id = 2131363707;
        // The generic lookup returns whatever view is registered under this ID. The assignment
        // then requires it to be a ScrollableButtonsView, or a ClassCastException is thrown here.
        ScrollableButtonsView buttons = ViewBindings.findChildViewById(view, 2131363707);
        if (buttons == null) return missing(view, id);

        id = 2131363968;
        TextView titleText = ViewBindings.findChildViewById(view, 2131363968);
        if (titleText == null) return missing(view, id);

        id = 2131363981;
        TextView subtitleText = ViewBindings.findChildViewById(view, 2131363981);
        if (subtitleText == null) return missing(view, id);

        id = 2131363985;
        TextView priceText = ViewBindings.findChildViewById(view, 2131363985);
        if (priceText == null) return missing(view, id);

        return new ConstraintDetailsBinding((ConstraintLayout) view, closeButton, divider, groupTop,
                groupBottom, content, image, progress, buttons, titleText, subtitleText, priceText);
    }

    /**
     * Always throws. The text is the resource name of id as resolved by the Resources of root, and
     * the return type only satisfies "return missing(...)" in bind.
     */
    private static ConstraintDetailsBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
