/*
 * Binds one button and seven text views of an inflated layout whose root is a LinearLayout, and
 * exposes five of them a second time under other field names. Inflation and binding follow the
 * same path as the other bindings here: inflate forwards to bind, which checks each child in turn
 * and throws naming the first one it cannot find.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button authorizeButton;

    public final TextView accessApproveHint;

    public final TextView addressText;

    public final TextView cancelConditions;

    public final TextView messageText;

    public final TextView timeText;

    public final TextView titleText;

    public final TextView warningText;

    // The names OrderAddedDialog reads the same views by.
    public final Button actionButton;

    public final TextView priceText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView footerText;

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each second-name field receives the same object as its counterpart, so text or listeners set
     * through either name change one widget; addressText, timeText and titleText have no second
     * name.
     */
    private DialogButtonsBinding(LinearLayout rootView, Button authorizeButton, TextView accessApproveHint, TextView addressText, TextView cancelConditions, TextView messageText, TextView timeText, TextView titleText, TextView warningText) {
        this.rootView = rootView;
        this.authorizeButton = authorizeButton;
        this.accessApproveHint = accessApproveHint;
        this.addressText = addressText;
        this.cancelConditions = cancelConditions;
        this.messageText = messageText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.warningText = warningText;
        this.actionButton = authorizeButton;
        this.priceText = accessApproveHint;
        this.subtitleText = cancelConditions;
        this.dateText = messageText;
        this.footerText = warningText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachment forced off makes inflate return the layout root instead of
        // parent, which is the view bind must search from; the root is added to parent afterwards
        // only on request.
        View root = inflater.inflate(2131558586, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        // Seeded with the first lookup's ID, so a missing button is reported correctly even though
        // that lookup has no else branch of its own.
        int id = 2131362023;
        // Order matters only for which missing view the exception names. For example, if the third
        // and sixth text views are both absent, the chain stops at the third and the message names
        // that one.
        Button button = (Button) ViewBindings.findChildViewById(rootView, 2131362023);
        if (button != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362420);
            if (textView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362620);
                if (textView2 != null) {
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131362626);
                    if (textView3 != null) {
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131362945);
                        if (textView4 != null) {
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, 2131363385);
                            if (textView5 != null) {
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, 2131363544);
                                if (textView6 != null) {
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, 2131363926);
                                    if (textView7 != null) {
                                        // A root that is not a LinearLayout makes this cast throw
                                        // ClassCastException, even after every lookup has
                                        // succeeded.
                                        return new DialogButtonsBinding((LinearLayout) rootView, button, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                    }
                                    id = 2131363926;
                                } else {
                                    id = 2131363544;
                                }
                            } else {
                                id = 2131363385;
                            }
                        } else {
                            id = 2131362945;
                        }
                    } else {
                        id = 2131362626;
                    }
                } else {
                    id = 2131362620;
                }
            } else {
                id = 2131362420;
            }
        }
        // The thrown NullPointerException carries the resource's full name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
