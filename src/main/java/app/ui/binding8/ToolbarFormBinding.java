/*
 * Inflates a LinearLayout form with a toolbar, a scroll view, three edit fields, two labels, two
 * row containers, a web view and a button, and keeps typed references to them. Both inflate
 * overloads pass the root to bind, which checks eleven children in a fixed order. It builds the
 * holder only if every one is present, otherwise it throws and names the first missing child. The
 * root must be a LinearLayout, because the final cast in bind requires it.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final EditText thirdEdit;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * A WebView child is required, so the layout cannot bind unless a WebView with this id is
   * present.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarFormBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText firstEdit, @NonNull EditText secondEdit, @NonNull TextView firstLabel,
      @NonNull LinearLayout firstRow, @NonNull EditText thirdEdit, @NonNull TextView thirdLabel,
      @NonNull LinearLayout thirdRow, @NonNull WebView webView, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.firstLabel = firstLabel;
    this.firstRow = firstRow;
    this.thirdEdit = thirdEdit;
    this.thirdLabel = thirdLabel;
    this.thirdRow = thirdRow;
    this.webView = webView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only provides layout params. The addView below
    // does the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131558638, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the failing one. For example,
      // if secondEdit is missing, the lookups from firstLabel through toolbar never run and only
      // secondEdit is reported.
      id = 2131362009;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362752;
      EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = 2131362753;
      EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = 2131362754;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362755;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131362756;
      EditText thirdEdit = ViewBindings.findChildViewById(rootView, id);
      if (thirdEdit == null) {
        break missingId;
      }

      id = 2131362757;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131362758;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131362759;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Each found view is assigned to its declared type without a check, so a child of another
      // class under this id throws ClassCastException instead of the missing-view message.
      id = 2131363713;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363931;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarFormBinding((LinearLayout) rootView, button, firstEdit, secondEdit,
          firstLabel, firstRow, thirdEdit, thirdLabel, thirdRow, webView, scrollView, toolbar);
    }
    // The numeric id is turned into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
