/*
 * Binds a form-style layout under a LinearLayout root that has a toolbar, a header with a name
 * label and avatar, four EditText fields, an image, and several container layouts and labels. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves all seventeen
 * children one after another, then either builds the binding or throws on the first child that is
 * absent. A separate getter finds one more frame lazily, so unlike the public fields it may return
 * null.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.customViews.AvatarView;

public final class ProfileEditBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot; it is typed as LinearLayout because bind
     * casts the root view to that type.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView nameText;

    /**
     * AvatarView is an app view. bind only checks that a view with this id exists under root and
     * can be assigned to this type.
     */
    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final Button editButton;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * The four EditText fields are plain references. The binding never reads or writes their text,
     * so any typed input lives only in the views.
     */
    @NonNull
    public final EditText firstNameInput;

    @NonNull
    public final EditText lastNameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final ImageView photoImage;

    /**
     * A ConstraintLayout found by id like the others. Its own children are not resolved here
     * unless they appear as separate fields.
     */
    @NonNull
    public final ConstraintLayout profileLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView statusText;

    /**
     * The last lookup in bind, so it is named in an error only when every earlier child was found.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    @Override
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout resource used by both inflate overloads; its top-level element must be a
        // LinearLayout, or the cast in bind fails.
        int res = 2131558497;
        View root = inflater.inflate(res, parent, false);
        // The view is added only after inflate returns, so if attachToParent is true, parent must
        // be non-null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private ProfileEditBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentFrame, @NonNull LinearLayout headerLayout, @NonNull TextView nameText, @NonNull AvatarView avatar, @NonNull Button editButton, @NonNull LinearLayout infoLayout, @NonNull LinearLayout actionsLayout, @NonNull EditText firstNameInput, @NonNull EditText lastNameInput, @NonNull EditText phoneInput, @NonNull EditText emailInput, @NonNull ImageView photoImage, @NonNull ConstraintLayout profileLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText, @NonNull Toolbar toolbar) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.avatar = avatar;
        this.editButton = editButton;
        this.infoLayout = infoLayout;
        this.actionsLayout = actionsLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.photoImage = photoImage;
        this.profileLayout = profileLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View root) {
        int id;
        // The labeled block lets every failed lookup leave with one break to a shared throw. Only
        // a full pass through all seventeen lookups reaches the return.
        missingId: {
            // Lookups follow the field order, so when several children are absent, the message
            // names the earliest in this sequence; for example, contentFrame is reported before
            // toolbar.
            FrameLayout contentFrame = ViewBindings.findChildViewById(root, id = 2131362887);
            if (contentFrame == null) {
                break missingId;
            }

            LinearLayout headerLayout = ViewBindings.findChildViewById(root, id = 2131363558);
            if (headerLayout == null) {
                break missingId;
            }

            TextView nameText = ViewBindings.findChildViewById(root, id = 2131363559);
            if (nameText == null) {
                break missingId;
            }

            AvatarView avatar = ViewBindings.findChildViewById(root, id = 2131363560);
            if (avatar == null) {
                break missingId;
            }

            Button editButton = ViewBindings.findChildViewById(root, id = 2131363561);
            if (editButton == null) {
                break missingId;
            }

            LinearLayout infoLayout = ViewBindings.findChildViewById(root, id = 2131363562);
            if (infoLayout == null) {
                break missingId;
            }

            LinearLayout actionsLayout = ViewBindings.findChildViewById(root, id = 2131363563);
            if (actionsLayout == null) {
                break missingId;
            }

            EditText firstNameInput = ViewBindings.findChildViewById(root, id = 2131363564);
            if (firstNameInput == null) {
                break missingId;
            }

            EditText lastNameInput = ViewBindings.findChildViewById(root, id = 2131363565);
            if (lastNameInput == null) {
                break missingId;
            }

            EditText phoneInput = ViewBindings.findChildViewById(root, id = 2131363566);
            if (phoneInput == null) {
                break missingId;
            }

            EditText emailInput = ViewBindings.findChildViewById(root, id = 2131363567);
            if (emailInput == null) {
                break missingId;
            }

            ImageView photoImage = ViewBindings.findChildViewById(root, id = 2131363568);
            if (photoImage == null) {
                break missingId;
            }

            ConstraintLayout profileLayout = ViewBindings.findChildViewById(root, id = 2131363569);
            if (profileLayout == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(root, id = 2131363570);
            if (titleText == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(root, id = 2131363571);
            if (subtitleText == null) {
                break missingId;
            }

            TextView statusText = ViewBindings.findChildViewById(root, id = 2131363572);
            if (statusText == null) {
                break missingId;
            }

            Toolbar toolbar = ViewBindings.findChildViewById(root, id = 2131363573);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only here. A root of another type passes all the child lookups and
            // then fails with ClassCastException.
            return new ProfileEditBinding((LinearLayout) root, contentFrame, headerLayout, nameText, avatar, editButton, infoLayout, actionsLayout, firstNameInput, lastNameInput, phoneInput, emailInput, photoImage, profileLayout, titleText, subtitleText, statusText, toolbar);
        }
        // getResourceName resolves id through root's Resources. If id is not a known resource,
        // that call throws Resources.NotFoundException in place of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }

    /**
     * The frame around the save button, looked up on each call; null while the layout has no
     * view with this id.
     */
    public FrameLayout getFlProfileSettingsButtonSave() {
        // View.findViewById also checks root itself, unlike the child-only search used in bind.
        return root.findViewById(com.obsazo.taxi.rides.R.id.flProfileSettingsButtonSave);
    }
}
