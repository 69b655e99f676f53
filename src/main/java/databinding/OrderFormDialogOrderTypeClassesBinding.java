/*
 * Binds the order type classes dialog layout, giving typed access to its done and close views, its
 * title and description texts and its RecyclerView. bind looks up all five views and passes only
 * the done view and title to the private constructor. It then assigns the description, close view
 * and recycler on the new binding. Since only bind calls the constructor and it sets those three
 * fields before returning, every binding it returns has all five set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_form_dialog_order_type_classes.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderFormDialogOrderTypeClassesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View classesButtonDone;

    @NonNull
    public final TextView classesTextviewTitle;

    /**
     * Unlike the two final fields, this one and the next two are not final and are not set by the
     * constructor; bind assigns them right after construction.
     */
    @NonNull
    public TextView classesTextviewDescription;

    @NonNull
    public View classesButtonClose;

    /**
     * Fully qualified RecyclerView from androidx.recyclerview; the element with id recycler must
     * be that class or a subclass.
     */
    @NonNull
    public androidx.recyclerview.widget.RecyclerView recycler;

    private OrderFormDialogOrderTypeClassesBinding(@NonNull ConstraintLayout rootView, @NonNull View classesButtonDone, @NonNull TextView classesTextviewTitle) {
        this.rootView = rootView;
        this.classesButtonDone = classesButtonDone;
        this.classesTextviewTitle = classesTextviewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderFormDialogOrderTypeClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormDialogOrderTypeClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps the dialog layout's own root as the return value for bind to
        // cast, with parent used only for layout params; attaching by hand needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.order_form_dialog_order_type_classes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFormDialogOrderTypeClassesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View classesButtonDone = ViewBindings.findChildViewById(rootView, id = R.id.classes_button_done);
            if (classesButtonDone == null) {
                break missingId;
            }

            TextView classesTextviewTitle = ViewBindings.findChildViewById(rootView, id = R.id.classes_textview_title);
            if (classesTextviewTitle == null) {
                break missingId;
            }

            TextView classesTextviewDescription = ViewBindings.findChildViewById(rootView, id = R.id.classes_textview_description);
            if (classesTextviewDescription == null) {
                break missingId;
            }

            View classesButtonClose = ViewBindings.findChildViewById(rootView, id = R.id.classes_button_close);
            if (classesButtonClose == null) {
                break missingId;
            }

            androidx.recyclerview.widget.RecyclerView recycler = ViewBindings.findChildViewById(rootView, id = R.id.recycler);
            if (recycler == null) {
                break missingId;
            }

            // The constructor receives only two views; the other three are copied onto the binding
            // here, so they stay unset until these assignments run.
            OrderFormDialogOrderTypeClassesBinding binding = new OrderFormDialogOrderTypeClassesBinding((ConstraintLayout) rootView, classesButtonDone, classesTextviewTitle);
            binding.classesTextviewDescription = classesTextviewDescription;
            binding.classesButtonClose = classesButtonClose;
            binding.recycler = recycler;
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
