/*
 * Inflates a bottom-sheet layout holding a list, two button rows and a progress bar, and resolves
 * six of its children into final fields. inflate hands the new view to bind, which checks each
 * child in order and casts the root to BottomSheetView last. Any absent child stops binding
 * through missing.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

/**
 * Привязка нижней панели со списком, кнопками и индикатором загрузки.
 */
public final class BottomSheetRecyclerBinding implements ViewBinding {
    /**
     * Exposed through getRoot as BottomSheetView. bind assigns it by casting the inflated view, so
     * the layout's root must be that class.
     */
    private final BottomSheetView root;

    public final Button saveButton;

    public final LinearLayout headerLayout;

    /**
     * bind only finds this RecyclerView. No adapter or layout manager is set here, so callers must
     * supply both before the list can show items.
     */
    public final RecyclerView list;

    public final LinearLayout footerLayout;

    public final Button cancelButton;

    /**
     * Held as a plain ProgressBar reference. Its visibility and progress are whatever the layout
     * declares until callers change them.
     */
    public final ProgressBar progress;

    private BottomSheetRecyclerBinding(BottomSheetView root, Button saveButton, LinearLayout headerLayout,
                                       RecyclerView list, LinearLayout footerLayout, Button cancelButton,
                                       ProgressBar progress) {
        this.root = root;
        this.saveButton = saveButton;
        this.headerLayout = headerLayout;
        this.list = list;
        this.footerLayout = footerLayout;
        this.cancelButton = cancelButton;
        this.progress = progress;
    }

    @Override
    public BottomSheetView getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558630, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static BottomSheetRecyclerBinding bind(@NonNull View view) {
        int id;
        // Each step sets id, looks the child up under the root and returns missing on null. That
        // ties the reported resource to the lookup that failed. Reordering these steps changes
        // only which missing child is reported when several are absent.
        id = 2131362014;
        Button saveButton = ViewBindings.findChildViewById(view, 2131362014);
        if (saveButton == null) return missing(view, id);

        id = 2131362085;
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, 2131362085);
        if (headerLayout == null) return missing(view, id);

        id = 2131362837;
        RecyclerView list = ViewBindings.findChildViewById(view, 2131362837);
        if (list == null) return missing(view, id);

        id = 2131363281;
        LinearLayout footerLayout = ViewBindings.findChildViewById(view, 2131363281);
        if (footerLayout == null) return missing(view, id);

        id = 2131363585;
        Button cancelButton = ViewBindings.findChildViewById(view, 2131363585);
        if (cancelButton == null) return missing(view, id);

        id = 2131363917;
        ProgressBar progress = ViewBindings.findChildViewById(view, 2131363917);
        if (progress == null) return missing(view, id);

        return new BottomSheetRecyclerBinding((BottomSheetView) view, saveButton, headerLayout, list,
                footerLayout, cancelButton, progress);
    }

    /**
     * Resolves id to its resource name and always throws NullPointerException with that name. The
     * return type lets bind use it in a return statement.
     */
    private static BottomSheetRecyclerBinding missing(View root, int id) {
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
