/*
 * Binds the ten child views of the driver_city_dialog_tenders layout, rooted in a BottomSheetView,
 * to final fields. These are two RecyclerViews, title and subtitle texts, back, close and reload
 * views, and three FrameLayouts: tenders_container_empty_view, tenders_container_error_view and
 * tenders_loaderview. bind walks the ids in a fixed order and stops at the first absent one, so a
 * layout missing several views reports only one at a time. A successful bind means all ten were
 * found under the same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_city_dialog_tenders.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverCityDialogTendersBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    /**
     * One of two RecyclerViews in this binding; it and tendersContainerList are looked up under
     * separate ids and are separate views.
     */
    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView subtitleText;

    /**
     * The three tenders_button_* views are typed as View, so bind accepts any widget class for
     * them and callers get no button-specific API.
     */
    @NonNull
    public final View tendersButtonBack;

    @NonNull
    public final View tendersButtonClose;

    @NonNull
    public final View tendersButtonReload;

    /**
     * These three are FrameLayouts, which are ViewGroups, so child views can be added to them at
     * runtime; bind fails with ClassCastException if the layout uses an unrelated class for any of
     * them.
     */
    @NonNull
    public final FrameLayout tendersContainerEmptyView;

    @NonNull
    public final FrameLayout tendersContainerErrorView;

    @NonNull
    public final RecyclerView tendersContainerList;

    @NonNull
    public final FrameLayout tendersLoaderview;

    @NonNull
    public final TextView titleText;

    /**
     * Private, with eleven parameters in the same order bind passes them; reordering one side
     * without the other would silently put views in the wrong fields wherever neighbouring types
     * match, such as the three View buttons.
     */
    private DriverCityDialogTendersBinding(@NonNull BottomSheetView rootView, @NonNull RecyclerView itemsList, @NonNull TextView subtitleText, @NonNull View tendersButtonBack, @NonNull View tendersButtonClose, @NonNull View tendersButtonReload, @NonNull FrameLayout tendersContainerEmptyView, @NonNull FrameLayout tendersContainerErrorView, @NonNull RecyclerView tendersContainerList, @NonNull FrameLayout tendersLoaderview, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.subtitleText = subtitleText;
        this.tendersButtonBack = tendersButtonBack;
        this.tendersButtonClose = tendersButtonClose;
        this.tendersButtonReload = tendersButtonReload;
        this.tendersContainerEmptyView = tendersContainerEmptyView;
        this.tendersContainerErrorView = tendersContainerErrorView;
        this.tendersContainerList = tendersContainerList;
        this.tendersLoaderview = tendersLoaderview;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverCityDialogTendersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverCityDialogTendersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the BottomSheetView root; otherwise
        // bind would receive the parent and fail the cast.
        View root = inflater.inflate(R.layout.driver_city_dialog_tenders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverCityDialogTendersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is items_list, subtitle_text, the three buttons, the empty and error
            // containers, tenders_container_list, tenders_loaderview, then title_text; title_text
            // is reported only after the other nine are found.
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id = R.id.items_list);
            if (itemsList == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            View tendersButtonBack = ViewBindings.findChildViewById(rootView, id = R.id.tenders_button_back);
            if (tendersButtonBack == null) {
                break missingId;
            }

            View tendersButtonClose = ViewBindings.findChildViewById(rootView, id = R.id.tenders_button_close);
            if (tendersButtonClose == null) {
                break missingId;
            }

            View tendersButtonReload = ViewBindings.findChildViewById(rootView, id = R.id.tenders_button_reload);
            if (tendersButtonReload == null) {
                break missingId;
            }

            FrameLayout tendersContainerEmptyView = ViewBindings.findChildViewById(rootView, id = R.id.tenders_container_empty_view);
            if (tendersContainerEmptyView == null) {
                break missingId;
            }

            FrameLayout tendersContainerErrorView = ViewBindings.findChildViewById(rootView, id = R.id.tenders_container_error_view);
            if (tendersContainerErrorView == null) {
                break missingId;
            }

            RecyclerView tendersContainerList = ViewBindings.findChildViewById(rootView, id = R.id.tenders_container_list);
            if (tendersContainerList == null) {
                break missingId;
            }

            FrameLayout tendersLoaderview = ViewBindings.findChildViewById(rootView, id = R.id.tenders_loaderview);
            if (tendersLoaderview == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the root cast still needs the
            // layout's top element to be a BottomSheetView.
            return new DriverCityDialogTendersBinding((BottomSheetView) rootView, itemsList, subtitleText, tendersButtonBack, tendersButtonClose, tendersButtonReload, tendersContainerEmptyView, tendersContainerErrorView, tendersContainerList, tendersLoaderview, titleText);
        }
        // Example: a layout without tenders_button_reload but with everything else stops at the
        // fifth lookup and throws with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
