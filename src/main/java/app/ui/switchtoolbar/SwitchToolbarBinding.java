/*
 * Binds a LinearLayout that holds a SwitchCompat toggle and a Toolbar; the layout id and both
 * child ids come from DialogIds and NotificationIds. inflate creates the view and calls bind. bind
 * returns the binding when both children exist and otherwise throws, naming the missing id.
 */
package app.ui.switchtoolbar;

import app.di.ridesmisc.DialogIds;
import app.di.ridesmisc.NotificationIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding класс для разметки с переключателем и тулбаром.
 */
public final class SwitchToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static SwitchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return SwitchToolbarBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is DialogIds.dialogLayoutId; the binding works only if that layout
        // contains the two ids looked up in bind.
        View root = inflater.inflate(DialogIds.dialogLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SwitchToolbarBinding.bind(root);
    }

    @NonNull
    public static SwitchToolbarBinding bind(@NonNull View rootView) {
        int id;
        // The toggle is found by NotificationIds.notificationListId; the found view must be a
        // SwitchCompat, or the assignment throws ClassCastException.
        id = NotificationIds.notificationListId;
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
        if (toggle != null) {
            id = NotificationIds.notificationItemId;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The root is cast to LinearLayout only after both children are found, so a root
                // of another type fails here with ClassCastException.
                return new SwitchToolbarBinding((LinearLayout) rootView, toggle, toolbar);
            }
        }
        // id is the toggle's or the toolbar's, whichever lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private SwitchToolbarBinding(@NonNull LinearLayout root, @NonNull SwitchCompat toggle,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.toggle = toggle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
