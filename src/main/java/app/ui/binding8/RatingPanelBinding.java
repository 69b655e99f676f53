/*
 * Binds a large panel layout whose root is a FrameLayout and exposes its buttons, text views, edit
 * fields, layouts, a rating bar, a scroll view and two web views as final fields. Both inflate
 * overloads end in bind, which fetches children in a fixed order, each inside the previous one's
 * null check, and throws a NullPointerException naming the first missing view. When every lookup
 * succeeds, bind calls the private constructor, which stores those views and then resolves six
 * more itself through requireView. Construction can therefore still fail after bind's checks have
 * passed.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.rating.RatingBar;

public final class RatingPanelBinding implements ViewBinding {
   /**
    * Backs getRoot; bind passes the same cast root again for container, so both fields refer to
    * one object.
    */
   @NonNull
   private final FrameLayout root;

   /**
    * Fields from here through bottomText are filled from bind's lookup chain and are declared in
    * the same order as the constructor parameters.
    */
   @NonNull
   public final Button actionButton;

   @NonNull
   public final Button secondaryButton;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final Button confirmButton;

   @NonNull
   public final LinearLayout contentLayout;

   /**
    * This is the RatingBar class imported above, not the platform widget, so the view under this
    * ID must be that class or a subclass of it.
    */
   @NonNull
   public final RatingBar ratingBar;

   @NonNull
   public final TextView ratingText;

   @NonNull
   public final TextView commentText;

   @NonNull
   public final TextView dateText;

   @NonNull
   public final LinearLayout detailsLayout;

   @NonNull
   public final TextView distanceText;

   @NonNull
   public final TextView etaText;

   @NonNull
   public final TextView fareText;

   @NonNull
   public final LinearLayout fareLayout;

   @NonNull
   public final LinearLayout extraLayout;

   @NonNull
   public final LinearLayout footerLayout;

   @NonNull
   public final TextView extraText;

   @NonNull
   public final EditText addressEdit;

   @NonNull
   public final EditText phoneEdit;

   /**
    * A required lookup of its own; views placed inside the ScrollView are still found by the other
    * lookups, since each search covers the whole tree below the root.
    */
   @NonNull
   public final ScrollView scrollView;

   @NonNull
   public final EditText noteEdit;

   @NonNull
   public final TextView hintText;

   @NonNull
   public final EditText searchEdit;

   @NonNull
   public final Button closeButton;

   @NonNull
   public final TextView addressText;

   @NonNull
   public final TextView priceText;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final LinearLayout routeLayout;

   @NonNull
   public final TextView footerText;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final LinearLayout paymentLayout;

   @NonNull
   public final LinearLayout timeLayout;

   /**
    * One of two WebViews in this layout; mapWebView and webView come from different IDs, so they
    * are distinct views.
    */
   @NonNull
   public final WebView mapWebView;

   /**
    * Same object as root; it is set from a cast in bind, not from a lookup.
    */
   @NonNull
   public final FrameLayout container;

   @NonNull
   public final WebView webView;

   @NonNull
   public final TextView messageText;

   @NonNull
   public final LinearLayout messageLayout;

   @NonNull
   public final TextView paymentText;

   @NonNull
   public final LinearLayout bottomLayout;

   @NonNull
   public final TextView bottomText;

   /**
    * This field and the five below are not part of bind's chain; the constructor resolves them
    * with requireView, searching from root with the R.id constants instead of literal IDs.
    */
   @NonNull
   public final Button clientAddorderSubmit;

   @NonNull
   public final Button btnSuccessCancelOrder;

   @NonNull
   public final Button btnAcceptedCancelOrder;

   @NonNull
   public final TextView routeFromText;

   @NonNull
   public final TextView closeText;

   @NonNull
   public final TextView routeToText;

   /**
    * Convenience overload: no parent and nothing attached, so the root gets no layout params from
    * a parent.
    */
   @NonNull
   public static RatingPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
      return inflate(layoutInflater, (ViewGroup)null, false);
   }

   @NonNull
   public static RatingPanelBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
      // Attach stays false so the inflater returns the layout's root rather than viewGroup, which
      // bind needs; viewGroup here only provides layout params.
      View root = layoutInflater.inflate(2131558470, viewGroup, false);
      if (attachToParent) {
         // Precondition: viewGroup must be non-null whenever attachToParent is true.
         viewGroup.addView(root);
      }

      // A missing view, whether found by bind or by the constructor, surfaces here as a
      // NullPointerException; when attachToParent is true, the root has already been added to
      // viewGroup by then and stays there.
      return bind(root);
   }

   @NonNull
   public static RatingPanelBinding bind(@NonNull View root) {
      // id is reassigned just before each lookup, so at the throw it holds the first ID that came
      // back null. With several views missing, only the earliest one in this order is reported,
      // and reordering the chain changes which one is named.
      int id = 2131362005;
      // findChildViewById searches the root's children and their subtrees; a found view of another
      // class than the cast throws ClassCastException, not the NullPointerException below.
      Button actionButton = (Button)ViewBindings.findChildViewById(root, 2131362005);
      if (actionButton != null) {
         id = 2131362030;
         Button secondaryButton = (Button)ViewBindings.findChildViewById(root, 2131362030);
         if (secondaryButton != null) {
            id = 2131362210;
            TextView titleText = (TextView)ViewBindings.findChildViewById(root, 2131362210);
            if (titleText != null) {
               id = 2131362211;
               TextView subtitleText = (TextView)ViewBindings.findChildViewById(root, 2131362211);
               if (subtitleText != null) {
                  id = 2131362212;
                  ImageView iconImage = (ImageView)ViewBindings.findChildViewById(root, 2131362212);
                  if (iconImage != null) {
                     id = 2131362213;
                     Button confirmButton = (Button)ViewBindings.findChildViewById(root, 2131362213);
                     if (confirmButton != null) {
                        id = 2131362214;
                        LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362214);
                        if (contentLayout != null) {
                           id = 2131362215;
                           // The cast targets the imported RatingBar class, so a platform
                           // RatingBar under this ID would fail here with ClassCastException.
                           RatingBar ratingBar = (RatingBar)ViewBindings.findChildViewById(root, 2131362215);
                           if (ratingBar != null) {
                              id = 2131362216;
                              TextView ratingText = (TextView)ViewBindings.findChildViewById(root, 2131362216);
                              if (ratingText != null) {
                                 id = 2131362217;
                                 TextView commentText = (TextView)ViewBindings.findChildViewById(root, 2131362217);
                                 if (commentText != null) {
                                    id = 2131362218;
                                    TextView dateText = (TextView)ViewBindings.findChildViewById(root, 2131362218);
                                    if (dateText != null) {
                                       id = 2131362219;
                                       LinearLayout detailsLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362219);
                                       if (detailsLayout != null) {
                                          id = 2131362220;
                                          TextView distanceText = (TextView)ViewBindings.findChildViewById(root, 2131362220);
                                          if (distanceText != null) {
                                             id = 2131362221;
                                             TextView etaText = (TextView)ViewBindings.findChildViewById(root, 2131362221);
                                             if (etaText != null) {
                                                id = 2131362222;
                                                TextView fareText = (TextView)ViewBindings.findChildViewById(root, 2131362222);
                                                if (fareText != null) {
                                                   id = 2131362223;
                                                   LinearLayout fareLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362223);
                                                   if (fareLayout != null) {
                                                      id = 2131362224;
                                                      LinearLayout extraLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362224);
                                                      if (extraLayout != null) {
                                                         id = 2131362225;
                                                         LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362225);
                                                         if (footerLayout != null) {
                                                            id = 2131362226;
                                                            TextView extraText = (TextView)ViewBindings.findChildViewById(root, 2131362226);
                                                            if (extraText != null) {
                                                               id = 2131362227;
                                                               // EditText casts also accept any subclass of
                                                               // EditText placed under these IDs.
                                                               EditText addressEdit = (EditText)ViewBindings.findChildViewById(root, 2131362227);
                                                               if (addressEdit != null) {
                                                                  id = 2131362228;
                                                                  EditText phoneEdit = (EditText)ViewBindings.findChildViewById(root, 2131362228);
                                                                  if (phoneEdit != null) {
                                                                     id = 2131362229;
                                                                     ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(root, 2131362229);
                                                                     if (scrollView != null) {
                                                                        id = 2131362230;
                                                                        EditText noteEdit = (EditText)ViewBindings.findChildViewById(root, 2131362230);
                                                                        if (noteEdit != null) {
                                                                           id = 2131362231;
                                                                           TextView hintText = (TextView)ViewBindings.findChildViewById(root, 2131362231);
                                                                           if (hintText != null) {
                                                                              id = 2131362232;
                                                                              EditText searchEdit = (EditText)ViewBindings.findChildViewById(root, 2131362232);
                                                                              if (searchEdit != null) {
                                                                                 id = 2131362233;
                                                                                 Button closeButton = (Button)ViewBindings.findChildViewById(root, 2131362233);
                                                                                 if (closeButton != null) {
                                                                                    id = 2131362234;
                                                                                    TextView addressText = (TextView)ViewBindings.findChildViewById(root, 2131362234);
                                                                                    if (addressText != null) {
                                                                                       id = 2131362235;
                                                                                       TextView priceText = (TextView)ViewBindings.findChildViewById(root, 2131362235);
                                                                                       if (priceText != null) {
                                                                                          id = 2131362236;
                                                                                          TextView statusText = (TextView)ViewBindings.findChildViewById(root, 2131362236);
                                                                                          if (statusText != null) {
                                                                                             id = 2131362237;
                                                                                             LinearLayout routeLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362237);
                                                                                             if (routeLayout != null) {
                                                                                                id = 2131362238;
                                                                                                TextView footerText = (TextView)ViewBindings.findChildViewById(root, 2131362238);
                                                                                                if (footerText != null) {
                                                                                                   id = 2131362239;
                                                                                                   TextView nameText = (TextView)ViewBindings.findChildViewById(root, 2131362239);
                                                                                                   if (nameText != null) {
                                                                                                      // The nesting grows one level per required view, so
                                                                                                      // adding a view means adding a lookup at the right
                                                                                                      // depth, an id assignment before it, and a
                                                                                                      // constructor argument and field assignment in the
                                                                                                      // matching position.
                                                                                                      id = 2131362251;
                                                                                                      LinearLayout paymentLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362251);
                                                                                                      if (paymentLayout != null) {
                                                                                                         id = 2131362252;
                                                                                                         LinearLayout timeLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362252);
                                                                                                         if (timeLayout != null) {
                                                                                                            id = 2131362253;
                                                                                                            // First of the two WebView lookups; the second comes
                                                                                                            // after the root cast.
                                                                                                            WebView mapWebView = (WebView)ViewBindings.findChildViewById(root, 2131362253);
                                                                                                            // Once mapWebView is found, root is cast to
                                                                                                            // FrameLayout for container on the next line; that
                                                                                                            // cast throws ClassCastException if the layout's
                                                                                                            // root is another class, and because it sits
                                                                                                            // mid-chain, the lookups before it run first.
                                                                                                            if (mapWebView != null) {
                                                                                                               // The root layout carries an ID of its own and is exposed as a field too.
                                                                                                               FrameLayout container = (FrameLayout)root;
                                                                                                               id = 2131362317;
                                                                                                               WebView webView = (WebView)ViewBindings.findChildViewById(root, 2131362317);
                                                                                                               // webView is looked up after the root cast, so a
                                                                                                               // wrong root class is reported before a missing
                                                                                                               // webView.
                                                                                                               if (webView != null) {
                                                                                                                  id = 2131362947;
                                                                                                                  TextView messageText = (TextView)ViewBindings.findChildViewById(root, 2131362947);
                                                                                                                  if (messageText != null) {
                                                                                                                     id = 2131362949;
                                                                                                                     LinearLayout messageLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131362949);
                                                                                                                     if (messageLayout != null) {
                                                                                                                        id = 2131363927;
                                                                                                                        TextView paymentText = (TextView)ViewBindings.findChildViewById(root, 2131363927);
                                                                                                                        if (paymentText != null) {
                                                                                                                           id = 2131363929;
                                                                                                                           LinearLayout bottomLayout = (LinearLayout)ViewBindings.findChildViewById(root, 2131363929);
                                                                                                                           if (bottomLayout != null) {
                                                                                                                              id = 2131363965;
                                                                                                                              TextView bottomText = (TextView)ViewBindings.findChildViewById(root, 2131363965);
                                                                                                                              // Last lookup in the chain; a missing bottomText is
                                                                                                                              // reported only if every earlier view exists.
                                                                                                                              if (bottomText != null) {
                                                                                                                                 // Reached only when every lookup above has
                                                                                                                                 // succeeded; container appears twice, first as the
                                                                                                                                 // root argument, and the constructor can still throw
                                                                                                                                 // after this point.
                                                                                                                                 return new RatingPanelBinding(container, actionButton, secondaryButton, titleText, subtitleText, iconImage, confirmButton, contentLayout, ratingBar, ratingText, commentText, dateText, detailsLayout, distanceText, etaText, fareText, fareLayout, extraLayout, footerLayout, extraText, addressEdit, phoneEdit, scrollView, noteEdit, hintText, searchEdit, closeButton, addressText, priceText, statusText, routeLayout, footerText, nameText, paymentLayout, timeLayout, mapWebView, container, webView, messageText, messageLayout, paymentText, bottomLayout, bottomText);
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
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the package:type/entry name for the message and throws
      // Resources.NotFoundException instead if the ID is unknown.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.root;
   }

   /**
    * Parameters arrive in field declaration order. After storing them, the constructor does its
    * own lookups, so a failure there propagates out of bind's return statement and no binding is
    * returned.
    */
   private RatingPanelBinding(@NonNull FrameLayout root, @NonNull Button actionButton, @NonNull Button secondaryButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage, @NonNull Button confirmButton, @NonNull LinearLayout contentLayout, @NonNull RatingBar ratingBar, @NonNull TextView ratingText, @NonNull TextView commentText, @NonNull TextView dateText, @NonNull LinearLayout detailsLayout, @NonNull TextView distanceText, @NonNull TextView etaText, @NonNull TextView fareText, @NonNull LinearLayout fareLayout, @NonNull LinearLayout extraLayout, @NonNull LinearLayout footerLayout, @NonNull TextView extraText, @NonNull EditText addressEdit, @NonNull EditText phoneEdit, @NonNull ScrollView scrollView, @NonNull EditText noteEdit, @NonNull TextView hintText, @NonNull EditText searchEdit, @NonNull Button closeButton, @NonNull TextView addressText, @NonNull TextView priceText, @NonNull TextView statusText, @NonNull LinearLayout routeLayout, @NonNull TextView footerText, @NonNull TextView nameText, @NonNull LinearLayout paymentLayout, @NonNull LinearLayout timeLayout, @NonNull WebView mapWebView, @NonNull FrameLayout container, @NonNull WebView webView, @NonNull TextView messageText, @NonNull LinearLayout messageLayout, @NonNull TextView paymentText, @NonNull LinearLayout bottomLayout, @NonNull TextView bottomText) {
      this.root = root;
      this.actionButton = actionButton;
      this.secondaryButton = secondaryButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconImage = iconImage;
      this.confirmButton = confirmButton;
      this.contentLayout = contentLayout;
      this.ratingBar = ratingBar;
      this.ratingText = ratingText;
      this.commentText = commentText;
      this.dateText = dateText;
      this.detailsLayout = detailsLayout;
      this.distanceText = distanceText;
      this.etaText = etaText;
      this.fareText = fareText;
      this.fareLayout = fareLayout;
      this.extraLayout = extraLayout;
      this.footerLayout = footerLayout;
      this.extraText = extraText;
      this.addressEdit = addressEdit;
      this.phoneEdit = phoneEdit;
      this.scrollView = scrollView;
      this.noteEdit = noteEdit;
      this.hintText = hintText;
      this.searchEdit = searchEdit;
      this.closeButton = closeButton;
      this.addressText = addressText;
      this.priceText = priceText;
      this.statusText = statusText;
      this.routeLayout = routeLayout;
      this.footerText = footerText;
      this.nameText = nameText;
      this.paymentLayout = paymentLayout;
      this.timeLayout = timeLayout;
      this.mapWebView = mapWebView;
      this.container = container;
      this.webView = webView;
      this.messageText = messageText;
      this.messageLayout = messageLayout;
      this.paymentText = paymentText;
      this.bottomLayout = bottomLayout;
      this.bottomText = bottomText;
      // root.findViewById, unlike bind's lookups, also matches root itself; T is inferred as
      // Button from the field, so a view of another class under this ID fails with
      // ClassCastException at this assignment.
      this.clientAddorderSubmit = requireView(root, R.id.clientAddorderSubmit);
      this.btnSuccessCancelOrder = requireView(root, R.id.btnSuccessCancelOrder);
      this.btnAcceptedCancelOrder = requireView(root, R.id.btnAcceptedCancelOrder);
      // T is inferred as TextView for this field and the two text fields after it.
      this.routeFromText = requireView(root, R.id.routeFromText);
      this.closeText = requireView(root, R.id.closeText);
      this.routeToText = requireView(root, R.id.routeToText);
   }

   /**
    * Finds a view by ID or throws; the caller's target type decides T, and the unchecked result is
    * cast where the caller assigns it.
    */
   @NonNull
   private static <T extends View> T requireView(@NonNull View root, int id) {
      // View.findViewById checks root itself before its descendants and returns the first match in
      // the subtree.
      T view = root.findViewById(id);
      if (view == null) {
         // Uses the same message wording as bind, so both failure paths read alike;
         // getResourceName may itself throw Resources.NotFoundException for an unknown ID.
         throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      }
      // Non-null at this point, matching the @NonNull return.
      return view;
   }
}
