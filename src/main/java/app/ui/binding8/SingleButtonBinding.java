/*
 * Binds a layout whose root is itself a Button, so there are no child lookups: bind casts the root
 * and hands that one object to the constructor as both rootView and checkoutButton.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
   @NonNull
   private final Button rootView;

   @NonNull
   public final Button checkoutButton;

   @NonNull
   public static SingleButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
      return inflate(layoutInflater, (ViewGroup)null, false);
   }

   @NonNull
   public static SingleButtonBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
      // Inflated unattached; if attachToParent is true and viewGroup is null, addView below
      // throws.
      View root = layoutInflater.inflate(2131558636, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static SingleButtonBinding bind(@NonNull View root) {
      // The explicit null check gives a NullPointerException with the message rootView; a root
      // that is not a Button instead fails at the cast with ClassCastException.
      if (root != null) {
         Button rootView = (Button)root;
         return new SingleButtonBinding(rootView, rootView);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   @NonNull
   public Button getRoot() {
      return this.rootView;
   }

   /**
    * rootView and checkoutButton always receive the same object from bind.
    */
   private SingleButtonBinding(@NonNull Button rootView, @NonNull Button checkoutButton) {
      this.rootView = rootView;
      this.checkoutButton = checkoutButton;
   }
}
