/*
 * Binds the order-form area: the from and to inputs, the order-type selector, card info, a badge,
 * loading and plain buttons, and two nested bindings for included layouts. inflate creates the
 * layout and calls bind. bind resolves the direct children in a fixed order, hands the two
 * included roots to InlineAlertBinding.bind and SwitchCellBinding.bind, and builds the binding
 * only when all are found. The first missing id ends the chain with a NullPointerException naming
 * it.
 */
package app.ui.bindings;

import app.screens.LayoutIds;
import app.screens.ViewIds;
import app.ui.sheet.SwitchCellBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.city.passenger.form_input_view.FormInputTextView;
import com.obsazo.taxi.rides.city.passenger.form_input_view.FormItemCardInfoView;
import com.obsazo.taxi.rides.city.passenger.order_types.OrderTypesView;
import com.obsazo.taxi.rides.core.ui.badge.BadgeLayout;
import com.obsazo.taxi.rides.core.ui.badge.BadgeView;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;

/**
 * Binding класс для области формы заказа.
 */
public final class OrderFormBinding implements ViewBinding {
    private final ConstraintLayout root;

    @NonNull
    public final FormInputTextView inputFrom;

    @NonNull
    public final FormInputTextView inputTo;

    @NonNull
    public final InlineAlertBinding inlineAlert;

    @NonNull
    public final OrderTypesView orderTypes;

    @NonNull
    public final FormItemCardInfoView cardInfo;

    @NonNull
    public final LoadingButton loadingButton;

    @NonNull
    public final BadgeView badge;

    @NonNull
    public final BadgeLayout badgeLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout formContainer;

    @NonNull
    public final SwitchCellBinding cardBinding;

    @NonNull
    public static OrderFormBinding inflate(@NonNull LayoutInflater inflater) {
        return OrderFormBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; when attachToParent is true it must be non-null
        // because addView is called on it below.
        View root = inflater.inflate(LayoutIds.orderForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return OrderFormBinding.bind(root);
    }

    @NonNull
    public static OrderFormBinding bind(@NonNull View rootView) {
        int id;
        // Lookups start with cardInfo and the badge views, not with the inputs declared first, so
        // the reported missing id follows this order.
        id = ViewIds.cardInfo;
        FormItemCardInfoView cardInfo = ViewBindings.findChildViewById(rootView, id);
        if (cardInfo != null) {
            id = ViewIds.badge;
            BadgeView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge != null) {
                id = ViewIds.badgeLayout;
                BadgeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
                if (badgeLayout != null) {
                    id = ViewIds.loadingButton;
                    LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
                    if (loadingButton != null) {
                        id = ViewIds.button;
                        Button button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            id = ViewIds.frameLayout;
                            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                            if (frameLayout != null) {
                                id = ViewIds.inputFrom;
                                FormInputTextView inputFrom = ViewBindings.findChildViewById(rootView, id);
                                if (inputFrom != null) {
                                    id = ViewIds.inputTo;
                                    FormInputTextView inputTo = ViewBindings.findChildViewById(rootView, id);
                                    if (inputTo != null) {
                                        id = ViewIds.inlineAlertInclude;
                                        // The included layout is fetched as a plain View and
                                        // wrapped below, because its children are bound by their
                                        // own binding class.
                                        View inlineAlertRoot = ViewBindings.findChildViewById(rootView, id);
                                        if (inlineAlertRoot != null) {
                                            // InlineAlertBinding.bind checks the inline alert and
                                            // form input inside the include and throws its own
                                            // NullPointerException if either is missing, so that
                                            // failure names an id inside the include rather than
                                            // one tracked by id here.
                                            InlineAlertBinding inlineAlert = InlineAlertBinding.bind(inlineAlertRoot);
                                            id = ViewIds.orderTypes;
                                            OrderTypesView orderTypes = ViewBindings.findChildViewById(rootView, id);
                                            if (orderTypes != null) {
                                                // The root is cast only after nine lookups and the
                                                // nested bind succeed; a root that is not a
                                                // ConstraintLayout then throws ClassCastException.
                                                ConstraintLayout formContainer = (ConstraintLayout) rootView;
                                                id = ViewIds.cardBinding;
                                                // The card subtree is also looked up as a plain View
                                                // so it can be handed to its own binding.
                                                View cardRoot = ViewBindings.findChildViewById(rootView, id);
                                                if (cardRoot != null) {
                                                    // Binding of the card subtree is delegated to
                                                    // SwitchCellBinding.bind; any exception from it
                                                    // leaves this method without a result.
                                                    SwitchCellBinding cardBinding = SwitchCellBinding.bind(cardRoot);
                                                    // formContainer is passed twice, as the root behind
                                                    // getRoot and as the public formContainer field, so
                                                    // both refer to one view.
                                                    return new OrderFormBinding(formContainer, cardInfo,
                                                            badge, badgeLayout,
                                                            loadingButton, button, frameLayout,
                                                            inputFrom, inputTo, inlineAlert,
                                                            orderTypes, formContainer, cardBinding);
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
        // Covers every lookup in this method but not failures thrown inside the two nested binds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Parameters follow the order of the call in bind, not the field order; the first and the
     * twelfth receive the same view.
     */
    private OrderFormBinding(@NonNull ConstraintLayout root, @NonNull FormItemCardInfoView cardInfo,
            @NonNull BadgeView badge, @NonNull BadgeLayout badgeLayout,
            @NonNull LoadingButton loadingButton, @NonNull Button button,
            @NonNull FrameLayout frameLayout, @NonNull FormInputTextView inputFrom,
            @NonNull FormInputTextView inputTo, @NonNull InlineAlertBinding inlineAlert,
            @NonNull OrderTypesView orderTypes, @NonNull ConstraintLayout formContainer,
            @NonNull SwitchCellBinding cardBinding) {
        this.root = root;
        this.cardInfo = cardInfo;
        this.badge = badge;
        this.badgeLayout = badgeLayout;
        this.loadingButton = loadingButton;
        this.button = button;
        this.frameLayout = frameLayout;
        this.inputFrom = inputFrom;
        this.inputTo = inputTo;
        this.inlineAlert = inlineAlert;
        this.orderTypes = orderTypes;
        this.formContainer = formContainer;
        this.cardBinding = cardBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

}
