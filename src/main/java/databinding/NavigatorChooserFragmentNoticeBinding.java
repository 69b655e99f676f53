/*
 * Binds the navigator chooser notice layout: an icon, a title, a description and a positive and a
 * negative button, all held as final typed fields. The inflate overloads create the tree and pass
 * its root to bind. bind checks the five ids in order and only then calls the private constructor.
 * It works on any view inflated from this layout, so a caller holding such a root can wrap it
 * without inflating again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/navigator_chooser_fragment_notice.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NavigatorChooserFragmentNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView navigationIcon;

    @NonNull
    public final TextView noticeTitle;

    @NonNull
    public final TextView noticeDescription;

    /**
     * Both buttons are typed Button; the elements with these ids must be Button or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button noticeButtonPositive;

    @NonNull
    public final Button noticeButtonNegative;

    private NavigatorChooserFragmentNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView navigationIcon, @NonNull TextView noticeTitle, @NonNull TextView noticeDescription, @NonNull Button noticeButtonPositive, @NonNull Button noticeButtonNegative) {
        this.rootView = rootView;
        this.navigationIcon = navigationIcon;
        this.noticeTitle = noticeTitle;
        this.noticeDescription = noticeDescription;
        this.noticeButtonPositive = noticeButtonPositive;
        this.noticeButtonNegative = noticeButtonNegative;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigatorChooserFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigatorChooserFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.navigator_chooser_fragment_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigatorChooserFragmentNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id precedes its null test, so breaking out leaves id on the missing
        // view. For example, if notice_title is absent, navigation_icon is found first and the
        // break then reports notice_title.
        missingId: {
            ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id = R.id.navigation_icon);
            if (navigationIcon == null) {
                break missingId;
            }

            TextView noticeTitle = ViewBindings.findChildViewById(rootView, id = R.id.notice_title);
            if (noticeTitle == null) {
                break missingId;
            }

            TextView noticeDescription = ViewBindings.findChildViewById(rootView, id = R.id.notice_description);
            if (noticeDescription == null) {
                break missingId;
            }

            Button noticeButtonPositive = ViewBindings.findChildViewById(rootView, id = R.id.notice_button_positive);
            if (noticeButtonPositive == null) {
                break missingId;
            }

            Button noticeButtonNegative = ViewBindings.findChildViewById(rootView, id = R.id.notice_button_negative);
            if (noticeButtonNegative == null) {
                break missingId;
            }

            return new NavigatorChooserFragmentNoticeBinding((ConstraintLayout) rootView, navigationIcon, noticeTitle, noticeDescription, noticeButtonPositive, noticeButtonNegative);
        }
        // Only reached after a break; the NullPointerException goes to the caller instead of
        // returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
