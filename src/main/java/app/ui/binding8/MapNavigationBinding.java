/*
 * Exposes every required child of a layout rooted in a ConstraintLayout, among them a MapView and
 * a NavigationView, as public final fields so callers need no lookups of their own. Both inflate
 * overloads create the tree and delegate to bind. bind walks a fixed list of ids in order, stops
 * at the first child it cannot find and throws naming that id. One child is kept as a nested
 * BarrierInfoBinding rather than a view. Field names often differ from the ids they are read from,
 * and the argument order of the final constructor call is what ties each id to its field.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.button.ProgressButton;
import com.obsazo.taxi.rides.customViews.AvatarView;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatButton;
import com.google.android.flexbox.FlexboxLayout;

import ru.alneria.sdk.map.CompassControl;
import ru.alneria.sdk.map.MapView;
import ru.alneria.sdk.navigation.FollowControl;
import ru.alneria.sdk.navigation.NavigationView;
import ru.alneria.sdk.navigation.RemainingRouteInfoControl;
import ru.alneria.sdk.navigation.SpeedInfoControl;
import ru.alneria.sdk.navigation.TrafficAndParkingControl;
import ru.alneria.sdk.navigation.TrafficLineControl;
import ru.alneria.sdk.navigation.ZoomControl;

/**
 * Instances exist only through bind, and every field is final, so a binding stays tied to the tree
 * it was created from.
 */
public final class MapNavigationBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout baseFrame;

  /**
   * Filled from the id named button.
   */
  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final Button firstButton;

  /**
   * Filled from buttonSecondary. The similarly named buttonSecond id feeds secondProgressButton
   * instead.
   */
  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  /**
   * Filled from the buttonIcon id, which must hold an ImageView.
   */
  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ProgressButton secondProgressButton;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * bottomPanel is read from the contentLayout id and titleText from contentText.
   */
  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CompassControl compassControl;

  /**
   * The view under the crossZoomControl id must be a ConstraintLayout Barrier. It is stored here
   * as contentBarrier.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout sidePanel;

  /**
   * ChatButton, AvatarView and the map control types are required exact widget types. A view of
   * another class under their ids makes bind throw a ClassCastException.
   */
  @NonNull
  public final ChatButton chatButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Filled from the flexBox id.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final FollowControl followControl;

  /**
   * The three Group helpers come from ids with the same names as these fields.
   */
  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final Group groupThree;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView closeImage;

  /**
   * Filled from the id named list. stepsList is a separate RecyclerView from another id.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * Filled from the lockView id.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Not a view but a nested binding built over the mapContent child, so the views inside
   * mapContent are reached through this object.
   */
  @NonNull
  public final BarrierInfoBinding contentBinding;

  /**
   * Typed only as View, so its lookup from mapDivider cannot fail on type, only on absence.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final MapView mapView;

  /**
   * Read from map_viewNavigation, an id separate from map_view, which fills mapView.
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * scrollView, routeFrame, routeInfoPanel and stepsList come from nestedScroll, navigationFrame,
   * navigationInfo and navigationList respectively.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout routeFrame;

  @NonNull
  public final LinearLayout routeInfoPanel;

  @NonNull
  public final RecyclerView stepsList;

  /**
   * Filled from navigation_base_info.
   */
  @NonNull
  public final RemainingRouteInfoControl remainingRouteInfo;

  @NonNull
  public final ConstraintLayout controlsLayout;

  /**
   * speedPanel and speedInfo come from two separate ids, navigationSpeedInfo and
   * navigation_speed_info, which differ only in spelling style. Swapping them would throw a
   * ClassCastException, since one must be a LinearLayout and the other a SpeedInfoControl.
   */
  @NonNull
  public final LinearLayout speedPanel;

  @NonNull
  public final SpeedInfoControl speedInfo;

  /**
   * Filled from navigation_timing_info.
   */
  @NonNull
  public final TextView etaText;

  @NonNull
  public final TrafficAndParkingControl trafficParkingControl;

  @NonNull
  public final TrafficLineControl trafficLineControl;

  /**
   * distanceText, timeText, addressText, statusText, priceText and hintText are read from
   * textDistance, textDuration, textLabel, textOne, textPrice and textSecond.
   */
  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView hintText;

  /**
   * labelOne through labelFive are read from textThird, textFive, textFour, textSix and textSeven,
   * in that order.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final ZoomControl zoomControl;

  /**
   * Only stores the views it is given. Every presence and type check has already happened in bind.
   */
  private MapNavigationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout baseFrame, @NonNull ProgressButton progressButton,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull Button fourthButton, @NonNull Button fifthButton, @NonNull ImageView topImage,
      @NonNull ProgressButton secondProgressButton, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout bottomPanel, @NonNull TextView titleText,
      @NonNull CompassControl compassControl, @NonNull Barrier contentBarrier,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout sidePanel,
      @NonNull ChatButton chatButton, @NonNull Button sixthButton,
      @NonNull ViewFlipper viewFlipper, @NonNull FlexboxLayout tagsLayout,
      @NonNull FollowControl followControl, @NonNull Group groupOne, @NonNull Group groupTwo,
      @NonNull Group groupThree, @NonNull ImageView iconImage, @NonNull ImageView markerImage,
      @NonNull AvatarView avatarView, @NonNull ImageView closeImage, @NonNull RecyclerView listView,
      @NonNull FrameLayout overlayFrame, @NonNull BarrierInfoBinding contentBinding,
      @NonNull View dividerView, @NonNull MapView mapView, @NonNull NavigationView navigationView,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout routeFrame,
      @NonNull LinearLayout routeInfoPanel, @NonNull RecyclerView stepsList,
      @NonNull RemainingRouteInfoControl remainingRouteInfo,
      @NonNull ConstraintLayout controlsLayout, @NonNull LinearLayout speedPanel,
      @NonNull SpeedInfoControl speedInfo, @NonNull TextView etaText,
      @NonNull TrafficAndParkingControl trafficParkingControl,
      @NonNull TrafficLineControl trafficLineControl, @NonNull TextView distanceText,
      @NonNull TextView timeText, @NonNull TextView addressText, @NonNull TextView statusText,
      @NonNull TextView priceText, @NonNull TextView hintText, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull ZoomControl zoomControl) {
    this.rootLayout = rootLayout;
    this.baseFrame = baseFrame;
    this.progressButton = progressButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.topImage = topImage;
    this.secondProgressButton = secondProgressButton;
    this.contentFrame = contentFrame;
    this.bottomPanel = bottomPanel;
    this.titleText = titleText;
    this.compassControl = compassControl;
    this.contentBarrier = contentBarrier;
    this.coordinatorLayout = coordinatorLayout;
    this.sidePanel = sidePanel;
    this.chatButton = chatButton;
    this.sixthButton = sixthButton;
    this.viewFlipper = viewFlipper;
    this.tagsLayout = tagsLayout;
    this.followControl = followControl;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.iconImage = iconImage;
    this.markerImage = markerImage;
    this.avatarView = avatarView;
    this.closeImage = closeImage;
    this.listView = listView;
    this.overlayFrame = overlayFrame;
    this.contentBinding = contentBinding;
    this.dividerView = dividerView;
    this.mapView = mapView;
    this.navigationView = navigationView;
    this.scrollView = scrollView;
    this.routeFrame = routeFrame;
    this.routeInfoPanel = routeInfoPanel;
    this.stepsList = stepsList;
    this.remainingRouteInfo = remainingRouteInfo;
    this.controlsLayout = controlsLayout;
    this.speedPanel = speedPanel;
    this.speedInfo = speedInfo;
    this.etaText = etaText;
    this.trafficParkingControl = trafficParkingControl;
    this.trafficLineControl = trafficLineControl;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.addressText = addressText;
    this.statusText = statusText;
    this.priceText = priceText;
    this.hintText = hintText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.zoomControl = zoomControl;
  }

  /**
   * The covariant return type lets callers use the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates detached and without a container, so root layout attributes from XML are not resolved
   * against any parent.
   */
  @NonNull
  public static MapNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that fit parent. Attaching is left to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.navigator_map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup aborts the whole bind on a null result. A view found under an id but of a
   * different class throws a ClassCastException at its assignment, and no later id is tried.
   */
  @NonNull
  public static MapNavigationBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // The order of these blocks decides which missing id is reported. With baseFrame and mapView
      // both absent, only baseFrame is named.
      id = R.id.baseFrame;
      FrameLayout baseFrame = ViewBindings.findChildViewById(rootView, id);
      if (baseFrame == null) {
        break missingId;
      }

      // The child under the button id must be a ProgressButton, and it fills progressButton.
      id = R.id.button;
      ProgressButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonFirst;
      Button buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.buttonThird;
      Button buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      id = R.id.buttonFourth;
      Button buttonFourth = ViewBindings.findChildViewById(rootView, id);
      if (buttonFourth == null) {
        break missingId;
      }

      id = R.id.buttonFifth;
      Button buttonFifth = ViewBindings.findChildViewById(rootView, id);
      if (buttonFifth == null) {
        break missingId;
      }

      id = R.id.buttonIcon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // This ProgressButton becomes secondProgressButton, not secondButton.
      id = R.id.buttonSecond;
      ProgressButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.control_compass;
      CompassControl controlCompass = ViewBindings.findChildViewById(rootView, id);
      if (controlCompass == null) {
        break missingId;
      }

      // The view under crossZoomControl must be a Barrier for this assignment to succeed.
      id = R.id.crossZoomControl;
      Barrier crossZoomControl = ViewBindings.findChildViewById(rootView, id);
      if (crossZoomControl == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.sidePanel;
      LinearLayout sidePanel = ViewBindings.findChildViewById(rootView, id);
      if (sidePanel == null) {
        break missingId;
      }

      id = R.id.chatButton;
      ChatButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.buttonSixth;
      Button buttonSixth = ViewBindings.findChildViewById(rootView, id);
      if (buttonSixth == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.followControl;
      FollowControl followControl = ViewBindings.findChildViewById(rootView, id);
      if (followControl == null) {
        break missingId;
      }

      id = R.id.groupOne;
      Group groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.groupTwo;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.groupThree;
      Group groupThree = ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageMarker;
      ImageView imageMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageMarker == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      AvatarView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.lockView;
      FrameLayout lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      // Only the existence of mapContent is checked here. The views inside it are resolved by
      // BarrierInfoBinding.bind, not by this method's own id checks.
      id = R.id.mapContent;
      View mapContent = ViewBindings.findChildViewById(rootView, id);
      if (mapContent == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later id is missing, this nested binding is
      // created and then discarded when bind throws.
      BarrierInfoBinding contentBinding = BarrierInfoBinding.bind(mapContent);

      id = R.id.mapDivider;
      View mapDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapDivider == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_viewNavigation;
      NavigationView mapViewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mapViewNavigation == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.navigationFrame;
      FrameLayout navigationFrame = ViewBindings.findChildViewById(rootView, id);
      if (navigationFrame == null) {
        break missingId;
      }

      id = R.id.navigationInfo;
      LinearLayout navigationInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationInfo == null) {
        break missingId;
      }

      id = R.id.navigationList;
      RecyclerView navigationList = ViewBindings.findChildViewById(rootView, id);
      if (navigationList == null) {
        break missingId;
      }

      id = R.id.navigation_base_info;
      RemainingRouteInfoControl navigationBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationBaseInfo == null) {
        break missingId;
      }

      id = R.id.navigation_controls_layout;
      ConstraintLayout navigationControlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationControlsLayout == null) {
        break missingId;
      }

      id = R.id.navigationSpeedInfo;
      LinearLayout navigationSpeedInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationSpeedInfo == null) {
        break missingId;
      }

      // A different id from navigationSpeedInfo above, and it must hold a SpeedInfoControl.
      id = R.id.navigation_speed_info;
      SpeedInfoControl navigationSpeedInfoControl = ViewBindings.findChildViewById(rootView, id);
      if (navigationSpeedInfoControl == null) {
        break missingId;
      }

      id = R.id.navigation_timing_info;
      TextView navigationTimingInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationTimingInfo == null) {
        break missingId;
      }

      id = R.id.navigation_traffic_and_parking_info;
      TrafficAndParkingControl navigationTrafficAndParkingInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationTrafficAndParkingInfo == null) {
        break missingId;
      }

      id = R.id.navigation_traffic_line_info;
      TrafficLineControl navigationTrafficLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (navigationTrafficLineInfo == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // textFive is looked up before textFour, and the constructor call keeps this order, placing
      // textFive into labelTwo and textFour into labelThree.
      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      // This is the last required child. Reaching the return below means every lookup returned a
      // non-null view of the expected type.
      id = R.id.zoomControl;
      ZoomControl zoomControl = ViewBindings.findChildViewById(rootView, id);
      if (zoomControl == null) {
        break missingId;
      }

      // Arguments are positional and many share the TextView type, so swapping two of them still
      // compiles and silently exchanges fields. The order must follow the constructor's parameter
      // list.
      return new MapNavigationBinding((ConstraintLayout) rootView, baseFrame, button, buttonFirst,
          buttonSecondary, buttonThird, buttonFourth, buttonFifth, buttonIcon, buttonSecond,
          contentFrame, contentLayout, contentText, controlCompass, crossZoomControl, coordinator,
          sidePanel, chatButton, buttonSixth, flipper, flexBox, followControl, groupOne, groupTwo,
          groupThree, imageIcon, imageMarker, imageAvatar, imageClose, list, lockView,
          contentBinding, mapDivider, mapView, mapViewNavigation, nestedScroll, navigationFrame,
          navigationInfo, navigationList, navigationBaseInfo, navigationControlsLayout,
          navigationSpeedInfo, navigationSpeedInfoControl, navigationTimingInfo,
          navigationTrafficAndParkingInfo, navigationTrafficLineInfo, textDistance, textDuration,
          textLabel, textOne, textPrice, textSecond, textThird, textFive, textFour, textSix,
          textSeven, zoomControl);
    }
    // Reports the id left by the failed step. For example, with every child present except
    // zoomControl, the message carries the zoomControl resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
