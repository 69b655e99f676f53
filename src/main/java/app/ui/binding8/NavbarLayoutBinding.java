/*
 * Binds a LinearLayout root holding a loading button, a Navbar and two text views, reached either
 * by inflating the layout or by passing an existing root to bind. All four children are required:
 * bind returns a binding only when every lookup succeeds, and otherwise throws naming the first
 * missing one.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.button.LoadingButton;
import com.obsazo.taxi.rides.core.ui.navigation.Navbar;

public final class NavbarLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LoadingButton actionButton;

    public final Navbar navContainer;

    public final TextView profileBonus;

    public final TextView profileName;

    @NonNull
    public static NavbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    private NavbarLayoutBinding(LinearLayout rootView, LoadingButton actionButton, Navbar navContainer, TextView profileBonus, TextView profileName) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.navContainer = navContainer;
        this.profileBonus = profileBonus;
        this.profileName = profileName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavbarLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind expects;
        // it is added to parent only on request, and that path needs a non-null parent.
        View root = inflater.inflate(2131558696, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavbarLayoutBinding bind(@NonNull View rootView) {
        // Starts at the loading button's ID, the first lookup, so a miss there falls straight
        // through to the throw with the correct name.
        int id = 2131362027;
        // If a view with this ID exists but is not a LoadingButton, the cast throws
        // ClassCastException before the null check is reached.
        LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(rootView, 2131362027);
        if (loadingButton != null) {
            Navbar navbar = (Navbar) ViewBindings.findChildViewById(rootView, 2131363253);
            if (navbar != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131363997);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131364000);
                    if (textView2 != null) {
                        // Reached only when all four lookups returned non-null, so the public
                        // fields never hold null.
                        return new NavbarLayoutBinding((LinearLayout) rootView, loadingButton, navbar, textView, textView2);
                    }
                    id = 2131364000;
                } else {
                    id = 2131363997;
                }
            } else {
                id = 2131363253;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
