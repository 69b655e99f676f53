/*
 * Binds a small layout whose root is a BottomSheetView holding two buttons. inflate creates the
 * layout and defers to bind, which looks up the negative button and then the positive one,
 * throwing a NullPointerException that names whichever is absent first; the root itself is cast,
 * not looked up.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;

public final class BottomSheetButtonsBinding3 implements ViewBinding {
   @NonNull
   private final BottomSheetView rootView;

   @NonNull
   public final Button negativeButton;

   @NonNull
   public final Button positiveButton;

   @NonNull
   public static BottomSheetButtonsBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
      return inflate(layoutInflater, (ViewGroup)null, false);
   }

   @NonNull
   public static BottomSheetButtonsBinding3 inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
      // Inflated unattached so the returned view is the layout's own root; attaching is done below
      // and then needs a non-null viewGroup.
      View root = layoutInflater.inflate(2131558473, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static BottomSheetButtonsBinding3 bind(@NonNull View root) {
      int id = 2131362240;
      Button negativeButton = (Button)ViewBindings.findChildViewById(root, 2131362240);
      if (negativeButton != null) {
         id = 2131362241;
         Button positiveButton = (Button)ViewBindings.findChildViewById(root, 2131362241);
         if (positiveButton != null) {
            // The root must be a BottomSheetView; any other root class makes this cast throw
            // ClassCastException.
            return new BottomSheetButtonsBinding3((BottomSheetView)root, negativeButton, positiveButton);
         }
      }

      // id still holds the ID tried last, so the message names the first button that was missing;
      // if both are missing, only the negative button is reported.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public BottomSheetView getRoot() {
      return this.rootView;
   }

   private BottomSheetButtonsBinding3(@NonNull BottomSheetView rootView, @NonNull Button negativeButton, @NonNull Button positiveButton) {
      this.rootView = rootView;
      this.negativeButton = negativeButton;
      this.positiveButton = positiveButton;
   }
}
