/*
 * Binds an input form layout whose root is a ConstraintLayout and exposes buttons, an inner
 * layout, an editable text field, several text views and a plain View as final fields. Both
 * inflate overloads end in bind, which resolves the children one by one in a fixed order and stops
 * at the first absent one, reporting it by resource name in a NullPointerException. The
 * constructor only stores the resolved views, and getRoot returns the cast root.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.customViews.ObservableEditText;

public final class InputFormBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final Button cancelButton;

   @NonNull
   public final Button submitButton;

   @NonNull
   public final ConstraintLayout inputLayout;

   @NonNull
   public final ObservableEditText editText;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView hintView;

   @NonNull
   public final TextView messageView;

   @NonNull
   public final TextView labelView;

   /**
    * Typed only as View, so its lookup does no cast and accepts any view class found under that
    * ID.
    */
   @NonNull
   public final View dividerView;

   @NonNull
   public static InputFormBinding inflate(@NonNull LayoutInflater layoutInflater) {
      // Shortcut with no parent and no attaching.
      return inflate(layoutInflater, (ViewGroup)null, false);
   }

   @NonNull
   public static InputFormBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
      // Attach stays false because passing true would make inflate return viewGroup instead of the
      // layout root, which bind could not use.
      View root = layoutInflater.inflate(2131558478, viewGroup, false);
      if (attachToParent) {
         // Throws NullPointerException if attachToParent is true but viewGroup is null.
         viewGroup.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static InputFormBinding bind(@NonNull View root) {
      // Same first-missing-view tracking as the other bindings: for example, if both buttons are
      // found but the inner layout is not, the chain stops with id set to the inner layout's ID
      // and the error names that view.
      int id = 2131362016;
      Button cancelButton = (Button)ViewBindings.findChildViewById(root, 2131362016);
      if (cancelButton != null) {
         id = 2131362019;
         Button submitButton = (Button)ViewBindings.findChildViewById(root, 2131362019);
         if (submitButton != null) {
            id = 2131362340;
            ConstraintLayout inputLayout = (ConstraintLayout)ViewBindings.findChildViewById(root, 2131362340);
            if (inputLayout != null) {
               id = 2131362809;
               ObservableEditText editText = (ObservableEditText)ViewBindings.findChildViewById(root, 2131362809);
               if (editText != null) {
                  id = 2131363897;
                  TextView titleView = (TextView)ViewBindings.findChildViewById(root, 2131363897);
                  if (titleView != null) {
                     id = 2131363898;
                     TextView hintView = (TextView)ViewBindings.findChildViewById(root, 2131363898);
                     if (hintView != null) {
                        id = 2131363901;
                        TextView messageView = (TextView)ViewBindings.findChildViewById(root, 2131363901);
                        if (messageView != null) {
                           id = 2131363913;
                           TextView labelView = (TextView)ViewBindings.findChildViewById(root, 2131363913);
                           if (labelView != null) {
                              id = 2131364060;
                              // No cast here, unlike the lookups above, so only absence can fail
                              // this step.
                              View dividerView = ViewBindings.findChildViewById(root, 2131364060);
                              if (dividerView != null) {
                                 // Casting root to ConstraintLayout throws ClassCastException if
                                 // the layout's root is another class.
                                 return new InputFormBinding((ConstraintLayout)root, cancelButton, submitButton, inputLayout, editText, titleView, hintView, messageView, labelView, dividerView);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Resolves the ID to its resource name for the message; an unknown ID makes this throw
      // Resources.NotFoundException instead.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   private InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton, @NonNull Button submitButton, @NonNull ConstraintLayout inputLayout, @NonNull ObservableEditText editText, @NonNull TextView titleView, @NonNull TextView hintView, @NonNull TextView messageView, @NonNull TextView labelView, @NonNull View dividerView) {
      this.rootView = rootView;
      this.cancelButton = cancelButton;
      this.submitButton = submitButton;
      this.inputLayout = inputLayout;
      this.editText = editText;
      this.titleView = titleView;
      this.hintView = hintView;
      this.messageView = messageView;
      this.labelView = labelView;
      this.dividerView = dividerView;
   }
}
