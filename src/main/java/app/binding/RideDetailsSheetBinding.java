/*
 * Wraps an inflated ride details sheet layout with typed references to its seventeen child views:
 * text labels, rows, an icon, a RecyclerView and a TagGroup. The inflate overloads inflate
 * LayoutIds.rideDetailsSheet and pass the root to bind. bind looks each child up in a fixed order,
 * stops at the first one absent and throws a NullPointerException naming it. No child is wrapped
 * in a nested binding, so every field is a plain view taken straight from the lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.tag.TagGroup;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class RideDetailsSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to BottomSheetView; getRoot hands it out, while the child fields
   * are public.
   */
  @NonNull
  private final BottomSheetView rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final LinearLayout priceRow;

  /**
   * tagList and tags are found under separate ids, so the layout must contain both a RecyclerView
   * and a TagGroup for binding to succeed.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TagGroup tags;

  @NonNull
  public final TextView fareLabel;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView etaLabel;

  @NonNull
  public final TextView surgeLabel;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView feeLabel;

  private RideDetailsSheetBinding(@NonNull BottomSheetView rootView,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout infoRow, @NonNull LinearLayout detailRow, @NonNull TextView subtitle,
      @NonNull ImageView icon, @NonNull LinearLayout statusRow, @NonNull LinearLayout priceRow,
      @NonNull RecyclerView tagList, @NonNull TagGroup tags, @NonNull TextView fareLabel,
      @NonNull TextView distanceLabel, @NonNull TextView timeLabel, @NonNull TextView etaLabel,
      @NonNull TextView surgeLabel, @NonNull TextView noteLabel, @NonNull TextView feeLabel) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.contentLayout = contentLayout;
    this.infoRow = infoRow;
    this.detailRow = detailRow;
    this.subtitle = subtitle;
    this.icon = icon;
    this.statusRow = statusRow;
    this.priceRow = priceRow;
    this.tagList = tagList;
    this.tags = tags;
    this.fareLabel = fareLabel;
    this.distanceLabel = distanceLabel;
    this.timeLabel = timeLabel;
    this.etaLabel = etaLabel;
    this.surgeLabel = surgeLabel;
    this.noteLabel = noteLabel;
    this.feeLabel = feeLabel;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideDetailsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the sheet root itself. Attachment, if
    // requested, is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.rideDetailsSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a BottomSheetView whose descendants carry all seventeen ids. The views
   * may sit at any depth below it, since each lookup searches through rootView's children and
   * their subtrees.
   */
  @NonNull
  public static RideDetailsSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Each lookup sets id before calling findChildViewById, so on a break id names exactly the
    // view that failed and the later checks are skipped. For example, with headerTitle present but
    // contentLayout missing, the message names ViewIds.rideContentLayout.
    missingId: {
      id = ViewIds.rideHeaderTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds.rideContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.rideInfoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = ViewIds.rideDetailRow;
      LinearLayout detailRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRow == null) {
        break missingId;
      }

      id = ViewIds.rideSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.rideIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.rideStatusRow;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = ViewIds.ridePriceRow;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = ViewIds.rideTagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = ViewIds.rideTags;
      TagGroup tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = ViewIds.rideFareLabel;
      TextView fareLabel = ViewBindings.findChildViewById(rootView, id);
      if (fareLabel == null) {
        break missingId;
      }

      id = ViewIds.rideDistanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = ViewIds.rideTimeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = ViewIds.rideEtaLabel;
      TextView etaLabel = ViewBindings.findChildViewById(rootView, id);
      if (etaLabel == null) {
        break missingId;
      }

      id = ViewIds.rideSurgeLabel;
      TextView surgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (surgeLabel == null) {
        break missingId;
      }

      id = ViewIds.rideNoteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = ViewIds.rideFeeLabel;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      // All seventeen views passed the null checks; only the cast of rootView can still fail here,
      // with a ClassCastException.
      return new RideDetailsSheetBinding((BottomSheetView) rootView, headerTitle, contentLayout,
          infoRow, detailRow, subtitle, icon, statusRow, priceRow, tagList, tags, fareLabel,
          distanceLabel, timeLabel, etaLabel, surgeLabel, noteLabel, feeLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
