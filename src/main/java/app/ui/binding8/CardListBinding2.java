/*
 * Inflates a layout whose root is a CardView and binds one RecyclerView and five TextViews inside
 * it. inflate produces the root view and hands it to bind. bind looks up each child by id in a
 * fixed order and stops at the first miss, throwing a NullPointerException with that id's resource
 * name. Only bind calls the private constructor, so each field of a returned binding refers to a
 * view that was found.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardListBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  private CardListBinding2(@NonNull CardView rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params generated by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than
    // parent, and bind always receives that root. Attaching, when asked for, is done by addView
    // below.
    View root = inflater.inflate(2131558628, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error below.
    int id;
    missingId: {
      // Lookups go in a fixed order. If, say, the first two are found and the third is missing, id
      // holds the third id when the break happens, and that is the name reported.
      id = 2131362659;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362660;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362661;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362662;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131362663;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362668;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new CardListBinding2((CardView) rootView, recyclerView, titleText, subtitleText,
          amountText, dateText, statusText);
    }
    // getResourceName turns id into a package:type/entry string, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
