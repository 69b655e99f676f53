/*
 * Binds the email resend screen: a resend button plus title, subtitle and timer texts. Callers
 * either inflate R.layout.reg_email_resend_fragment through one of the inflate overloads or wrap
 * an already inflated view with bind. Both paths end in bind, which alone calls the private
 * constructor, so every field is set once and is non-null.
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
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/reg_email_resend_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RegEmailResendFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton emailVerificationButtonResend;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView titleText;

    private RegEmailResendFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton emailVerificationButtonResend, @NonNull TextView subtitleText, @NonNull TextView timerText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.emailVerificationButtonResend = emailVerificationButtonResend;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegEmailResendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent, so the root's XML layout
        // parameters are dropped until another parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegEmailResendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reg_email_resend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegEmailResendFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search covers only views beneath rootView, so each id must belong to a
            // descendant. The id assignment inside the argument records which lookup is running,
            // so a failed lookup can be reported by name.
            MaterialButton emailVerificationButtonResend = ViewBindings.findChildViewById(rootView, id = R.id.email_verification_button_resend);
            if (emailVerificationButtonResend == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            TextView timerText = ViewBindings.findChildViewById(rootView, id = R.id.timer_text);
            if (timerText == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // Arguments are positional and three of the four views are TextViews. Swapping
            // subtitleText, timerText or titleText would still compile but bind the fields to the
            // wrong views.
            return new RegEmailResendFragmentBinding((ConstraintLayout) rootView, emailVerificationButtonResend, subtitleText, timerText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, for example ending in id/timer_text when that
        // view is absent, which points at the layout entry that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
