/*
 * Wraps one inflated layout whose root is a LinearLayout and gives typed, final references to its
 * child views. Callers either inflate the layout with one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up every required
 * child in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that view's resource. When every lookup succeeds, the private
 * constructor only stores the references. The root is held twice: as rootView for getRoot and as
 * the public container field.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.customViews.AvatarView;

public final class AvatarListBinding implements ViewBinding {
   /**
    * Returned by getRoot; it is the same object as container, because bind passes the cast root
    * for both.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LinearLayout toolbarView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final AvatarView avatarView;

   @NonNull
   public final RecyclerView listView;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final RecyclerView viewsRecyclerView;

   @NonNull
   public final TextView summaryView;

   @NonNull
   public final TextView addressView;

   @NonNull
   public final TextView phoneView;

   @NonNull
   public final TextView priceView;

   @NonNull
   public final TextView statusView;

   @NonNull
   public final TextView noteView;

   @NonNull
   public static AvatarListBinding inflate(@NonNull LayoutInflater layoutInflater) {
      // Inflates with no parent, so the root gets no layout params from a parent and is left
      // unattached.
      return inflate(layoutInflater, (ViewGroup)null, false);
   }

   @NonNull
   public static AvatarListBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
      // Attach is always false here so the inflater returns the layout's own root rather than
      // viewGroup, which is what bind needs; viewGroup still supplies layout params, and attaching
      // is done by hand below.
      View root = layoutInflater.inflate(2131558635, viewGroup, false);
      if (attachToParent) {
         // When attachToParent is true, viewGroup must be non-null, otherwise this call throws a
         // NullPointerException.
         viewGroup.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static AvatarListBinding bind(@NonNull View root) {
      // id always holds the ID of the lookup being tried, so a null result drops out of the
      // nesting with id naming the first missing view; for example, if the title view is absent,
      // id still holds the title ID set just before that lookup, and the later lookups never run.
      int id = 2131362284;
      // If a view is found but is of another class than the cast, this throws ClassCastException
      // rather than the NullPointerException below.
      LinearLayout toolbarView = (LinearLayout)ViewBindings.findChildViewById(root, 2131362284);
      if (toolbarView != null) {
         id = 2131362316;
         TextView titleView = (TextView)ViewBindings.findChildViewById(root, 2131362316);
         if (titleView != null) {
            id = 2131363015;
            AvatarView avatarView = (AvatarView)ViewBindings.findChildViewById(root, 2131363015);
            if (avatarView != null) {
               id = 2131363097;
               RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(root, 2131363097);
               if (listView != null) {
                  // The root layout carries an ID of its own and is exposed as a field too.
                  LinearLayout container = (LinearLayout)root;
                  id = 2131363694;
                  RecyclerView viewsRecyclerView = (RecyclerView)ViewBindings.findChildViewById(root, 2131363694);
                  if (viewsRecyclerView != null) {
                     id = 2131364005;
                     TextView summaryView = (TextView)ViewBindings.findChildViewById(root, 2131364005);
                     if (summaryView != null) {
                        id = 2131364007;
                        TextView addressView = (TextView)ViewBindings.findChildViewById(root, 2131364007);
                        if (addressView != null) {
                           id = 2131364008;
                           TextView phoneView = (TextView)ViewBindings.findChildViewById(root, 2131364008);
                           if (phoneView != null) {
                              id = 2131364009;
                              TextView priceView = (TextView)ViewBindings.findChildViewById(root, 2131364009);
                              if (priceView != null) {
                                 id = 2131364022;
                                 TextView statusView = (TextView)ViewBindings.findChildViewById(root, 2131364022);
                                 if (statusView != null) {
                                    id = 2131364023;
                                    TextView noteView = (TextView)ViewBindings.findChildViewById(root, 2131364023);
                                    if (noteView != null) {
                                       // Reached only when all lookups succeed; container is
                                       // passed twice, once as the root argument.
                                       return new AvatarListBinding(container, toolbarView, titleView, avatarView, listView, container, viewsRecyclerView, summaryView, addressView, phoneView, priceView, statusView, noteView);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the integer ID into its package:type/entry name for the message; it
      // throws Resources.NotFoundException instead if the ID is not a known resource.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Only stores the arguments; all checking has already happened in bind.
    */
   private AvatarListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarView, @NonNull TextView titleView, @NonNull AvatarView avatarView, @NonNull RecyclerView listView, @NonNull LinearLayout container, @NonNull RecyclerView viewsRecyclerView, @NonNull TextView summaryView, @NonNull TextView addressView, @NonNull TextView phoneView, @NonNull TextView priceView, @NonNull TextView statusView, @NonNull TextView noteView) {
      this.rootView = rootView;
      this.toolbarView = toolbarView;
      this.titleView = titleView;
      this.avatarView = avatarView;
      this.listView = listView;
      this.container = container;
      this.viewsRecyclerView = viewsRecyclerView;
      this.summaryView = summaryView;
      this.addressView = addressView;
      this.phoneView = phoneView;
      this.priceView = priceView;
      this.statusView = statusView;
      this.noteView = noteView;
   }
}
