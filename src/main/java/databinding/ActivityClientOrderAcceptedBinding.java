/*
 * Holds typed references to the thirteen views of the accepted-order layout, under a
 * ConstraintLayout root. Both inflate() overloads end in bind(), the single place where views are
 * looked up. bind() fetches each id below the root in field order. The first null stops the lookup
 * through a labelled break and becomes a NullPointerException naming that id. A layout edit that
 * removes or renames any of these ids therefore fails at bind time, not later when a field is
 * used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/activity_client_order_accepted.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ActivityClientOrderAcceptedBinding implements ViewBinding {
    /**
     * Returned by getRoot(); it is private, so screens reach the root only through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final FrameLayout bannerView;

    @NonNull
    public final FrameLayout bottomSheetContainer;

    @NonNull
    public final MaterialButton collapseButton;

    @NonNull
    public final MaterialButton complainButton;

    @NonNull
    public final FrameLayout content;

    /**
     * Typed as a plain View, so bind() accepts any widget that has the coordinator id.
     */
    @NonNull
    public final View coordinator;

    @NonNull
    public final MaterialButton floatingButton;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView headerContainer;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusText;

    private ActivityClientOrderAcceptedBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull FrameLayout bannerView, @NonNull FrameLayout bottomSheetContainer, @NonNull MaterialButton collapseButton, @NonNull MaterialButton complainButton, @NonNull FrameLayout content, @NonNull View coordinator, @NonNull MaterialButton floatingButton, @NonNull TextView header, @NonNull TextView headerContainer, @NonNull TextView infoText, @NonNull RecyclerView recyclerView, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bannerView = bannerView;
        this.bottomSheetContainer = bottomSheetContainer;
        this.collapseButton = collapseButton;
        this.complainButton = complainButton;
        this.content = content;
        this.coordinator = coordinator;
        this.floatingButton = floatingButton;
        this.header = header;
        this.headerContainer = headerContainer;
        this.infoText = infoText;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
    }

    /**
     * Returns the same object bind() received, cast when the binding was built.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClientOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClientOrderAcceptedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent but never attaches here, so the root receives the parent's
        // layout params. Attaching is done by the explicit addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_client_order_accepted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClientOrderAcceptedBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup; after a break it is the id that failed, used for the
        // error message.
        int id;
        // Each successful check falls through to the return inside the block; only a missing view
        // leaves it.
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id = R.id.banner_view);
            if (bannerView == null) {
                break missingId;
            }

            FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id = R.id.bottom_sheet_container);
            if (bottomSheetContainer == null) {
                break missingId;
            }

            MaterialButton collapseButton = ViewBindings.findChildViewById(rootView, id = R.id.collapse_button);
            if (collapseButton == null) {
                break missingId;
            }

            MaterialButton complainButton = ViewBindings.findChildViewById(rootView, id = R.id.complain_button);
            if (complainButton == null) {
                break missingId;
            }

            FrameLayout content = ViewBindings.findChildViewById(rootView, id = R.id.content);
            if (content == null) {
                break missingId;
            }

            // If coordinator and a later view are both missing, only coordinator is reported,
            // because lookups stop at the first null.
            View coordinator = ViewBindings.findChildViewById(rootView, id = R.id.coordinator);
            if (coordinator == null) {
                break missingId;
            }

            MaterialButton floatingButton = ViewBindings.findChildViewById(rootView, id = R.id.floating_button);
            if (floatingButton == null) {
                break missingId;
            }

            TextView header = ViewBindings.findChildViewById(rootView, id = R.id.header);
            if (header == null) {
                break missingId;
            }

            TextView headerContainer = ViewBindings.findChildViewById(rootView, id = R.id.header_container);
            if (headerContainer == null) {
                break missingId;
            }

            TextView infoText = ViewBindings.findChildViewById(rootView, id = R.id.info_text);
            if (infoText == null) {
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            TextView statusText = ViewBindings.findChildViewById(rootView, id = R.id.status_text);
            if (statusText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the bound view isn't a
            // ConstraintLayout, even when every id was found.
            return new ActivityClientOrderAcceptedBinding((ConstraintLayout) rootView, actionButton, bannerView, bottomSheetContainer, collapseButton, complainButton, content, coordinator, floatingButton, header, headerContainer, infoText, recyclerView, statusText);
        }
        // Example: with action_button through complain_button found and content missing, id is
        // R.id.content and getResourceName gives a name such as "<package>:id/content" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
