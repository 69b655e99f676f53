/*
 * Holds the root ConstraintLayout of the sheet_content layout and nine child views, each found by
 * the id with the same name. inflate() builds the tree from the layout resource, can add it to a
 * parent, and passes the root to bind(). bind() looks up the ids one by one in declaration order
 * and builds the binding only once all nine are found. The first id not found stops the lookups
 * and is reported by its resource name in a NullPointerException. All nine fields are typed as
 * plain View, so callers cast them for anything more specific.
 */
package runtime;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/sheet_content.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class SheetContentBinding implements ViewBinding {
    /**
     * The same view that was passed to bind(), returned by getRoot().
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View a0;

    @NonNull
    public final View b1;

    @NonNull
    public final View c0;

    @NonNull
    public final View j0;

    @NonNull
    public final View l0;

    @NonNull
    public final View m0;

    @NonNull
    public final View n0;

    @NonNull
    public final View q0;

    @NonNull
    public final View r0;

    /**
     * Private, so instances come only from bind(), where all ten views have already been checked
     * as non-null.
     */
    private SheetContentBinding(@NonNull ConstraintLayout rootView, @NonNull View a0, @NonNull View b1, @NonNull View c0, @NonNull View j0, @NonNull View l0, @NonNull View m0, @NonNull View n0, @NonNull View q0, @NonNull View r0) {
        this.rootView = rootView;
        this.a0 = a0;
        this.b1 = b1;
        this.c0 = c0;
        this.j0 = j0;
        this.l0 = l0;
        this.m0 = m0;
        this.n0 = n0;
        this.q0 = q0;
        this.r0 = r0;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to turn them into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and added afterwards, so inflate returns the
        // layout's own root, which bind() casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.sheet_content, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetContentBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup tried, which the error path reports.
        int id;
        // Each null check breaks out of this labeled block to the one shared error path below.
        missingId: {
            // Lookups follow this order. If a0 and b1 are found but c0 is missing, the exception
            // names c0 and the later ids are never looked up.
            View a0 = ViewBindings.findChildViewById(rootView, id = R.id.a0);
            if (a0 == null) {
                break missingId;
            }

            View b1 = ViewBindings.findChildViewById(rootView, id = R.id.b1);
            if (b1 == null) {
                break missingId;
            }

            View c0 = ViewBindings.findChildViewById(rootView, id = R.id.c0);
            if (c0 == null) {
                break missingId;
            }

            View j0 = ViewBindings.findChildViewById(rootView, id = R.id.j0);
            if (j0 == null) {
                break missingId;
            }

            View l0 = ViewBindings.findChildViewById(rootView, id = R.id.l0);
            if (l0 == null) {
                break missingId;
            }

            View m0 = ViewBindings.findChildViewById(rootView, id = R.id.m0);
            if (m0 == null) {
                break missingId;
            }

            View n0 = ViewBindings.findChildViewById(rootView, id = R.id.n0);
            if (n0 == null) {
                break missingId;
            }

            View q0 = ViewBindings.findChildViewById(rootView, id = R.id.q0);
            if (q0 == null) {
                break missingId;
            }

            View r0 = ViewBindings.findChildViewById(rootView, id = R.id.r0);
            if (r0 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root view makes
            // it throw ClassCastException.
            return new SheetContentBinding((ConstraintLayout) rootView, a0, b1, c0, j0, l0, m0, n0, q0, r0);
        }
        // Turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
