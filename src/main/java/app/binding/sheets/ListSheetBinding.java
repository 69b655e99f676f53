/*
 * Binds the list sheet layout to eleven required children under a BottomSheetView root. inflate
 * builds the tree from LayoutIds.listSheet and delegates to bind. Unlike the nested checks of the
 * other bindings here, bind tests each lookup in sequence and throws at once. The reported id is
 * therefore the first one missing in the order header, content, input, icon, list, title,
 * subtitle, caption, action, price, footer. All fields are final and set once by the private
 * constructor.
 */
package app.binding.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

import sheets.IdResources;
import sheets.LayoutIds;

public final class ListSheetBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    /**
     * Found by IdResources.listHeader; every field in this class uses a list-prefixed id rather
     * than the ids shared by the other sheet bindings.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView iconView;

    /**
     * Only located here; the binding sets no adapter or layout manager on it, so that is left to
     * the code using the binding.
     */
    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView footerText;

    /**
     * Parameter order matches the lookup order in bind, and bind is its only caller, so every
     * argument has already been checked for null.
     */
    private ListSheetBinding(@NonNull BottomSheetView root, @NonNull LinearLayout header,
            @NonNull FrameLayout content, @NonNull EditText input,
            @NonNull ImageView icon, @NonNull RecyclerView list,
            @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView caption, @NonNull Button button,
            @NonNull TextView price, @NonNull TextView footer) {
        this.rootView = root;
        this.headerLayout = header;
        this.contentFrame = content;
        this.inputField = input;
        this.iconView = icon;
        this.itemsList = list;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.captionText = caption;
        this.actionButton = button;
        this.priceText = price;
        this.footerText = footer;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout is inflated detached and then added when attach is true. A true attach with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.listSheet, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListSheetBinding bind(@NonNull View root) {
        // Each check throws before the next lookup, so once one id is missing the later ones are
        // never searched. The shared id variable is reused only to build the message.
        int id = IdResources.listHeader;
        LinearLayout header = ViewBindings.findChildViewById(root, id);
        if (header == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // The content FrameLayout and the input EditText are looked up independently;
        // findChildViewById searches the whole subtree, so nesting in the layout does not change
        // the lookup.
        id = IdResources.listContent;
        FrameLayout content = ViewBindings.findChildViewById(root, id);
        if (content == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = IdResources.listInput;
        EditText input = ViewBindings.findChildViewById(root, id);
        if (input == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = IdResources.listIcon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = IdResources.listItems;
        RecyclerView list = ViewBindings.findChildViewById(root, id);
        if (list == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // title, subtitle, caption, price and footer are all TextViews. Two of their ids could be
        // swapped in the layout and bind would still succeed, since only the ids tell these fields
        // apart.
        id = IdResources.listTitle;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = IdResources.listSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(root, id);
        if (subtitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = IdResources.listCaption;
        TextView caption = ViewBindings.findChildViewById(root, id);
        if (caption == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // The action view is bound as a plain Button, so a subclass placed in the layout is
        // accepted.
        id = IdResources.listAction;
        Button button = ViewBindings.findChildViewById(root, id);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = IdResources.listPrice;
        TextView price = ViewBindings.findChildViewById(root, id);
        if (price == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        id = IdResources.listFooter;
        TextView footer = ViewBindings.findChildViewById(root, id);
        if (footer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }

        // The root cast comes after all eleven checks, so a wrong root type is reported only for
        // an otherwise complete layout.
        return new ListSheetBinding((BottomSheetView) root, header, content, input, icon, list,
                title, subtitle, caption, button, price, footer);
    }
}
