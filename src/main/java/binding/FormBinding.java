/*
 * Holds typed references to the views of the form layout, so callers reach them without
 * findViewById. Callers get an instance through inflate, which builds the view tree and hands its
 * root to bind, or they call bind directly on a tree inflated elsewhere. bind is the only place
 * that checks the views exist. The instance keeps the root and eighteen child views, all final and
 * set once in the private constructor, so a binding never changes which views it points at.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/form.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FormBinding implements ViewBinding {
    /**
     * Root of the tree passed to bind. getRoot returns it so a caller can attach or show the whole
     * layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and non-null. bind returns an instance only after every
     * lookup succeeded, and the constructor is private, so no other path can pass a null.
     */
    @NonNull
    public final EditText classesInput;

    @NonNull
    public final TextView classesTextView;

    @NonNull
    public final TextView formContainerAverageTaxiPrice;

    @NonNull
    public final MaterialCardView formGroupCard;

    /**
     * Typed only as View, like formGroupClasses, formGroupComment and several others below. A
     * caller needs a cast to use anything beyond View's methods, and bind accepts any view class
     * under this id.
     */
    @NonNull
    public final View formGroupCardComment;

    @NonNull
    public final View formGroupClasses;

    @NonNull
    public final View formGroupComment;

    @NonNull
    public final View formIconAutoBid;

    @NonNull
    public final ImageView formImageviewComment;

    @NonNull
    public final View formImageviewPointFrom;

    @NonNull
    public final FrameLayout formOrdertypesview;

    @NonNull
    public final MaterialCardView formProgressbarCard;

    @NonNull
    public final TextView formTextviewAverageTaxiPrice;

    @NonNull
    public final TextView formTextviewAverageTaxiPriceError;

    @NonNull
    public final View formTextviewAverageTaxiPriceRepeat;

    @NonNull
    public final View formTextviewEntrance;

    @NonNull
    public final TextView formTextviewPriceAppRecommended;

    @NonNull
    public final TextView priceTextView;

    /**
     * Arguments must come in field order, because bind passes them by position. Many of them share
     * the type View or TextView, so a swap would compile and silently bind the wrong view.
     */
    private FormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText classesInput, @NonNull TextView classesTextView, @NonNull TextView formContainerAverageTaxiPrice, @NonNull MaterialCardView formGroupCard, @NonNull View formGroupCardComment, @NonNull View formGroupClasses, @NonNull View formGroupComment, @NonNull View formIconAutoBid, @NonNull ImageView formImageviewComment, @NonNull View formImageviewPointFrom, @NonNull FrameLayout formOrdertypesview, @NonNull MaterialCardView formProgressbarCard, @NonNull TextView formTextviewAverageTaxiPrice, @NonNull TextView formTextviewAverageTaxiPriceError, @NonNull View formTextviewAverageTaxiPriceRepeat, @NonNull View formTextviewEntrance, @NonNull TextView formTextviewPriceAppRecommended, @NonNull TextView priceTextView) {
        this.rootView = rootView;
        this.classesInput = classesInput;
        this.classesTextView = classesTextView;
        this.formContainerAverageTaxiPrice = formContainerAverageTaxiPrice;
        this.formGroupCard = formGroupCard;
        this.formGroupCardComment = formGroupCardComment;
        this.formGroupClasses = formGroupClasses;
        this.formGroupComment = formGroupComment;
        this.formIconAutoBid = formIconAutoBid;
        this.formImageviewComment = formImageviewComment;
        this.formImageviewPointFrom = formImageviewPointFrom;
        this.formOrdertypesview = formOrdertypesview;
        this.formProgressbarCard = formProgressbarCard;
        this.formTextviewAverageTaxiPrice = formTextviewAverageTaxiPrice;
        this.formTextviewAverageTaxiPriceError = formTextviewAverageTaxiPriceError;
        this.formTextviewAverageTaxiPriceRepeat = formTextviewAverageTaxiPriceRepeat;
        this.formTextviewEntrance = formTextviewEntrance;
        this.formTextviewPriceAppRecommended = formTextviewPriceAppRecommended;
        this.priceTextView = priceTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the layout without a parent, so the root gets no layout params from a container. Use
     * the three-argument form when the view will live in a known ViewGroup.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params. The root is added explicitly below, which lets bind receive the form's own root
        // rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.form, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Each lookup sets this before its null check. After a break it therefore holds the id of
        // the missing view, and nothing later overwrites it.
        int id;
        // A break leaves this block and falls through to the throw below. The only normal exit is
        // the return at its end, reached when all eighteen lookups succeed.
        missingId: {
            // findChildViewById looks only among the root's children and their descendants, and
            // returns null when none has the id. If the view found under an id is not of the
            // declared class, the assignment throws ClassCastException.
            EditText classesInput = ViewBindings.findChildViewById(rootView, id = R.id.classes_input);
            if (classesInput == null) {
                break missingId;
            }

            // Lookups run in field order, so when several views are missing the error names the
            // earliest one. With classes_input present but classes_text_view absent, id is
            // R.id.classes_text_view at the break, and the message ends in that id's name,
            // package:id/classes_text_view.
            TextView classesTextView = ViewBindings.findChildViewById(rootView, id = R.id.classes_text_view);
            if (classesTextView == null) {
                break missingId;
            }

            TextView formContainerAverageTaxiPrice = ViewBindings.findChildViewById(rootView, id = R.id.form_container_average_taxi_price);
            if (formContainerAverageTaxiPrice == null) {
                break missingId;
            }

            MaterialCardView formGroupCard = ViewBindings.findChildViewById(rootView, id = R.id.form_group_card);
            if (formGroupCard == null) {
                break missingId;
            }

            View formGroupCardComment = ViewBindings.findChildViewById(rootView, id = R.id.form_group_card_comment);
            if (formGroupCardComment == null) {
                break missingId;
            }

            View formGroupClasses = ViewBindings.findChildViewById(rootView, id = R.id.form_group_classes);
            if (formGroupClasses == null) {
                break missingId;
            }

            View formGroupComment = ViewBindings.findChildViewById(rootView, id = R.id.form_group_comment);
            if (formGroupComment == null) {
                break missingId;
            }

            View formIconAutoBid = ViewBindings.findChildViewById(rootView, id = R.id.form_icon_auto_bid);
            if (formIconAutoBid == null) {
                break missingId;
            }

            ImageView formImageviewComment = ViewBindings.findChildViewById(rootView, id = R.id.form_imageview_comment);
            if (formImageviewComment == null) {
                break missingId;
            }

            View formImageviewPointFrom = ViewBindings.findChildViewById(rootView, id = R.id.form_imageview_point_from);
            if (formImageviewPointFrom == null) {
                break missingId;
            }

            FrameLayout formOrdertypesview = ViewBindings.findChildViewById(rootView, id = R.id.form_ordertypesview);
            if (formOrdertypesview == null) {
                break missingId;
            }

            MaterialCardView formProgressbarCard = ViewBindings.findChildViewById(rootView, id = R.id.form_progressbar_card);
            if (formProgressbarCard == null) {
                break missingId;
            }

            TextView formTextviewAverageTaxiPrice = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_average_taxi_price);
            if (formTextviewAverageTaxiPrice == null) {
                break missingId;
            }

            TextView formTextviewAverageTaxiPriceError = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_average_taxi_price_error);
            if (formTextviewAverageTaxiPriceError == null) {
                break missingId;
            }

            View formTextviewAverageTaxiPriceRepeat = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_average_taxi_price_repeat);
            if (formTextviewAverageTaxiPriceRepeat == null) {
                break missingId;
            }

            View formTextviewEntrance = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_entrance);
            if (formTextviewEntrance == null) {
                break missingId;
            }

            TextView formTextviewPriceAppRecommended = ViewBindings.findChildViewById(rootView, id = R.id.form_textview_price_app_recommended);
            if (formTextviewPriceAppRecommended == null) {
                break missingId;
            }

            TextView priceTextView = ViewBindings.findChildViewById(rootView, id = R.id.price_text_view);
            if (priceTextView == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all the lookups have already passed.
            return new FormBinding((ConstraintLayout) rootView, classesInput, classesTextView, formContainerAverageTaxiPrice, formGroupCard, formGroupCardComment, formGroupClasses, formGroupComment, formIconAutoBid, formImageviewComment, formImageviewPointFrom, formOrdertypesview, formProgressbarCard, formTextviewAverageTaxiPrice, formTextviewAverageTaxiPriceError, formTextviewAverageTaxiPriceRepeat, formTextviewEntrance, formTextviewPriceAppRecommended, priceTextView);
        }
        // getResourceName turns the int id into its package:type/entry name, which makes the
        // failure readable. It runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate need no try. A layout that
        // lacks a view fails at bind time instead of at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
