/*
 * Wraps a layout rooted at a LinearLayout with four named children: two text views, a CardView and
 * a RecyclerView. inflate creates the tree from a fixed layout resource, and bind resolves the
 * four child IDs in order, throwing with the name of the first that is absent. The resulting
 * fields are final and never null.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The constructor takes views in bind's lookup order: titleText, cardView, recyclerView, then
     * subtitleText. Both TextView parameters share a type, so swapping them compiles but binds the
     * wrong views.
     */
    private CardListBinding(
            @NonNull LinearLayout linearLayout2, @NonNull TextView textView,
            @NonNull CardView cardView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
        this.rootView = linearLayout2;
        this.titleText = textView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.subtitleText = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the caller must attach getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                          ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false. If z is true the view is added to viewGroup explicitly,
        // which must then be non-null.
        View inflate = layoutInflater.inflate(2131558609, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static CardListBinding bind(@NonNull View view) {
        // The IDs are looked up in ascending order, and i is set before each lookup. A null
        // result, for instance for the RecyclerView at 2131362677, leaves i on that ID for the
        // message.
        int i = 2131362675;
        TextView findChildViewById = ViewBindings.findChildViewById(view, 2131362675);
        if (findChildViewById != null) {
            i = 2131362676;
            CardView findChildViewById2 = ViewBindings.findChildViewById(view, 2131362676);
            if (findChildViewById2 != null) {
                i = 2131362677;
                RecyclerView findChildViewById3 = ViewBindings.findChildViewById(view, 2131362677);
                if (findChildViewById3 != null) {
                    i = 2131362678;
                    TextView findChildViewById4 = ViewBindings.findChildViewById(view, 2131362678);
                    if (findChildViewById4 != null) {
                        // Reached only when all four lookups returned non-null views; the root is
                        // cast to LinearLayout only at this point.
                        return new CardListBinding((LinearLayout) view, findChildViewById, findChildViewById2, findChildViewById3, findChildViewById4);
                    }
                }
            }
        }
        // Any failed lookup ends here, and a NullPointerException is thrown instead of a partly
        // filled binding being returned.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
