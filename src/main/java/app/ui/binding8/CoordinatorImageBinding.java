/*
 * Inflates a layout rooted at a CoordinatorLayout and resolves its single required ImageView.
 * inflate optionally attaches the root to parent and then calls bind. bind either returns a
 * binding holding both views or throws an exception that names the missing child.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView imageView;

  private CoordinatorImageBinding(@NonNull CoordinatorLayout root, @NonNull ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoordinatorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558704, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorImageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out past the return, leaving id set to the
    // view that was not found.
    missingId: {
      id = 2131363006;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new CoordinatorImageBinding((CoordinatorLayout) rootView, imageView);
    }
    // getResourceName turns the numeric id into its resource name so the exception text is
    // readable; for example, it names the resource for 2131363006 when the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
