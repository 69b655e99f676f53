/*
 * Gives typed access to fifteen child views of a layout whose root is a CardView: one
 * RecyclerView, nine text views and five LinearLayouts. inflate creates the view tree from a fixed
 * layout resource and hands it to bind. bind resolves fifteen IDs one after another, each lookup
 * nested inside the success of the previous one. The first ID that is not found ends the chain
 * with an exception naming it, so a constructed binding has every field set. The constructor
 * receives views in lookup order and spreads them across fields declared in a different order.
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

public final class DetailsCardBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the view it receives to CardView, after all fifteen
     * children were found.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    /**
     * Looked up sixth, right after valueText. Each row layout is followed by its value text in
     * lookup order, except rowLayout3, which is followed by rowLabelText and then rowValueText3.
     */
    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView rowValueText;

    @NonNull
    public final LinearLayout rowLayout2;

    @NonNull
    public final TextView rowValueText2;

    @NonNull
    public final LinearLayout rowLayout3;

    @NonNull
    public final TextView rowValueText3;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerValueText;

    /**
     * Declared last but looked up eleventh, between rowLayout3 and rowValueText3.
     */
    @NonNull
    public final TextView rowLabelText;

    /**
     * Parameter order is bind's lookup order: titleText, infoLayout, labelText, itemList and
     * valueText come first. Then come rowLayout and rowValueText, rowLayout2 and rowValueText2,
     * and rowLayout3, rowLabelText and rowValueText3. The last three are footerText, footerLayout
     * and footerValueText. Nine TextView and five LinearLayout parameters share types, so a
     * misplaced argument still compiles and binds the wrong view.
     */
    private DetailsCardBinding(@NonNull CardView cardView, @NonNull TextView textView,
                               @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull RecyclerView recyclerView,
                               @NonNull TextView textView3, @NonNull LinearLayout linearLayout2, @NonNull TextView textView4,
                               @NonNull LinearLayout linearLayout3, @NonNull TextView textView5, @NonNull LinearLayout linearLayout4,
                               @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
                               @NonNull LinearLayout linearLayout5, @NonNull TextView textView9) {
        this.rootView = cardView;
        this.titleText = textView;
        this.infoLayout = linearLayout;
        this.labelText = textView2;
        this.itemList = recyclerView;
        this.valueText = textView3;
        this.rowLayout = linearLayout2;
        this.rowValueText = textView4;
        this.rowLayout2 = linearLayout3;
        this.rowValueText2 = textView5;
        this.rowLayout3 = linearLayout4;
        this.rowLabelText = textView6;
        this.rowValueText3 = textView7;
        this.footerText = textView8;
        this.footerLayout = linearLayout5;
        this.footerValueText = textView9;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailsCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent with no attach; the root's XML layout params take effect only once
        // the caller adds it to a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DetailsCardBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false; the parent, when given, only provides LayoutParams.
        // Attaching happens through addView when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(2131558610, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child throws with the view already attached
        // when z is true.
        return bind(inflate);
    }

    @NonNull
    public static DetailsCardBinding bind(@NonNull View view) {
        // i is reassigned before each of the fifteen lookups, so when the chain breaks it still
        // holds the ID that returned null.
        int i = 2131362679;
        TextView findChildViewById = ViewBindings.findChildViewById(view, 2131362679);
        if (findChildViewById != null) {
            i = 2131362680;
            LinearLayout findChildViewById2 = ViewBindings.findChildViewById(view, 2131362680);
            if (findChildViewById2 != null) {
                i = 2131362681;
                TextView findChildViewById3 = ViewBindings.findChildViewById(view, 2131362681);
                if (findChildViewById3 != null) {
                    i = 2131362682;
                    RecyclerView findChildViewById4 = ViewBindings.findChildViewById(view, 2131362682);
                    if (findChildViewById4 != null) {
                        i = 2131362683;
                        TextView findChildViewById5 = ViewBindings.findChildViewById(view, 2131362683);
                        if (findChildViewById5 != null) {
                            i = 2131362684;
                            LinearLayout findChildViewById6 = ViewBindings.findChildViewById(view, 2131362684);
                            if (findChildViewById6 != null) {
                                i = 2131362685;
                                TextView findChildViewById7 = ViewBindings.findChildViewById(view, 2131362685);
                                if (findChildViewById7 != null) {
                                    i = 2131362686;
                                    LinearLayout findChildViewById8 = ViewBindings.findChildViewById(view, 2131362686);
                                    if (findChildViewById8 != null) {
                                        i = 2131362687;
                                        TextView findChildViewById9 = ViewBindings.findChildViewById(view, 2131362687);
                                        if (findChildViewById9 != null) {
                                            i = 2131362688;
                                            LinearLayout findChildViewById10 = ViewBindings.findChildViewById(view, 2131362688);
                                            if (findChildViewById10 != null) {
                                                i = 2131362689;
                                                TextView findChildViewById11 = ViewBindings.findChildViewById(view, 2131362689);
                                                if (findChildViewById11 != null) {
                                                    i = 2131362690;
                                                    TextView findChildViewById12 = ViewBindings.findChildViewById(view, 2131362690);
                                                    if (findChildViewById12 != null) {
                                                        i = 2131362691;
                                                        TextView findChildViewById13 = ViewBindings.findChildViewById(view, 2131362691);
                                                        if (findChildViewById13 != null) {
                                                            i = 2131362692;
                                                            LinearLayout findChildViewById14 = ViewBindings.findChildViewById(view, 2131362692);
                                                            if (findChildViewById14 != null) {
                                                                // Example: if lookups one to fourteen succeed and
                                                                // this one returns null, i is 2131362693 and the
                                                                // exception names footerValueText's ID. No binding
                                                                // is created and no field is assigned.
                                                                i = 2131362693;
                                                                TextView findChildViewById15 = ViewBindings.findChildViewById(view, 2131362693);
                                                                if (findChildViewById15 != null) {
                                                                    // Only reached when every lookup succeeded; the cast
                                                                    // of the root to CardView happens here.
                                                                    return new DetailsCardBinding((CardView) view, findChildViewById, findChildViewById2,
                                                                            findChildViewById3, findChildViewById4, findChildViewById5,
                                                                            findChildViewById6, findChildViewById7, findChildViewById8,
                                                                            findChildViewById9, findChildViewById10, findChildViewById11,
                                                                            findChildViewById12, findChildViewById13, findChildViewById14,
                                                                            findChildViewById15);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName converts i to the resource's name for
        // the message, and the throw means callers never receive a partly bound instance.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
