/*
 * Binds a layout whose root is a ConstraintLayout to six typed child views, among them a
 * LoadingButton. inflate builds the tree from a fixed layout resource and passes it to bind, which
 * finds each child by ID in order and throws naming the first missing one. Only a full set of
 * views reaches the private constructor, so every field of a built instance is non-null.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.button.LoadingButton;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingButton loadButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Arguments arrive in bind's lookup order: titleText, then loadButton, contentLayout, and the
     * text views primaryText, secondaryText and tertiaryText. The four TextView parameters are
     * interchangeable to the compiler, so their order here and in bind must stay matched.
     */
    private ButtonPanelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
                               @NonNull LoadingButton loadingButton, @NonNull LinearLayout linearLayout, @NonNull TextView textView2,
                               @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.loadButton = loadingButton;
        this.contentLayout = linearLayout;
        this.primaryText = textView2;
        this.secondaryText = textView3;
        this.tertiaryText = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent with no attach; the caller must add getRoot() to a parent itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false even when z is true. A given parent only supplies
        // LayoutParams, and addView below does the attaching; z true with a null viewGroup throws
        // at addView.
        View inflate = layoutInflater.inflate(2131558919, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View view) {
        // i tracks the ID of the current lookup so the exception after the chain names the one
        // that failed. For example, if the LoadingButton lookup returns null, i is 2131363467 and
        // none of the later views are looked up.
        int i = 2131363466;
        TextView findChildViewById = ViewBindings.findChildViewById(view, 2131363466);
        if (findChildViewById != null) {
            i = 2131363467;
            LoadingButton findChildViewById2 = ViewBindings.findChildViewById(view, 2131363467);
            if (findChildViewById2 != null) {
                i = 2131363468;
                LinearLayout findChildViewById3 = ViewBindings.findChildViewById(view, 2131363468);
                if (findChildViewById3 != null) {
                    i = 2131363885;
                    TextView findChildViewById4 = ViewBindings.findChildViewById(view, 2131363885);
                    if (findChildViewById4 != null) {
                        i = 2131363886;
                        TextView findChildViewById5 = ViewBindings.findChildViewById(view, 2131363886);
                        if (findChildViewById5 != null) {
                            i = 2131363887;
                            TextView findChildViewById6 = ViewBindings.findChildViewById(view, 2131363887);
                            if (findChildViewById6 != null) {
                                // The root is cast to ConstraintLayout only here, once all six
                                // children were found.
                                return new ButtonPanelBinding((ConstraintLayout) view, findChildViewById, findChildViewById2, findChildViewById3,
                                        findChildViewById4, findChildViewById5, findChildViewById6);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
