package ru.alneria.sdk;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class anim {
        public static final int dgis_pulsate = com.obsazo.taxi.rides.R.anim.dgis_pulsate;
        private anim() {}
    }

    public static final class attr {
        public static final int dgis_blueLineColor = com.obsazo.taxi.rides.R.attr.dgis_blueLineColor;
        public static final int dgis_currentSpeedTextColor = com.obsazo.taxi.rides.R.attr.dgis_currentSpeedTextColor;
        public static final int dgis_deepRedLineColor = com.obsazo.taxi.rides.R.attr.dgis_deepRedLineColor;
        public static final int dgis_greenLineColor = com.obsazo.taxi.rides.R.attr.dgis_greenLineColor;
        public static final int dgis_hightJamsColor = com.obsazo.taxi.rides.R.attr.dgis_hightJamsColor;
        public static final int dgis_lowJamsColor = com.obsazo.taxi.rides.R.attr.dgis_lowJamsColor;
        public static final int dgis_mediumJamsColor = com.obsazo.taxi.rides.R.attr.dgis_mediumJamsColor;
        public static final int dgis_redLineColor = com.obsazo.taxi.rides.R.attr.dgis_redLineColor;
        public static final int dgis_searchPrimaryBackgroundColor = com.obsazo.taxi.rides.R.attr.dgis_searchPrimaryBackgroundColor;
        public static final int dgis_showParkingActivatedButtonBackgroundColor = com.obsazo.taxi.rides.R.attr.dgis_showParkingActivatedButtonBackgroundColor;
        public static final int dgis_showParkingActivatedButtonTextColor = com.obsazo.taxi.rides.R.attr.dgis_showParkingActivatedButtonTextColor;
        public static final int dgis_showParkingActivatedIconColor = com.obsazo.taxi.rides.R.attr.dgis_showParkingActivatedIconColor;
        public static final int dgis_showParkingDeactivatedButtonBackgroundColor = com.obsazo.taxi.rides.R.attr.dgis_showParkingDeactivatedButtonBackgroundColor;
        public static final int dgis_showParkingDeactivatedButtonTextColor = com.obsazo.taxi.rides.R.attr.dgis_showParkingDeactivatedButtonTextColor;
        public static final int dgis_showParkingDeactivatedIconColor = com.obsazo.taxi.rides.R.attr.dgis_showParkingDeactivatedIconColor;
        public static final int dgis_speedExceededTextColor = com.obsazo.taxi.rides.R.attr.dgis_speedExceededTextColor;
        public static final int dgis_tileIconActiveColor = com.obsazo.taxi.rides.R.attr.dgis_tileIconActiveColor;
        public static final int dgis_tileIconBackgroundActiveColor = com.obsazo.taxi.rides.R.attr.dgis_tileIconBackgroundActiveColor;
        public static final int dgis_tileIconBackgroundDeactiveColor = com.obsazo.taxi.rides.R.attr.dgis_tileIconBackgroundDeactiveColor;
        public static final int dgis_tileIconDeactiveColor = com.obsazo.taxi.rides.R.attr.dgis_tileIconDeactiveColor;
        public static final int dgis_undefinedLineColor = com.obsazo.taxi.rides.R.attr.dgis_undefinedLineColor;
        public static final int dgis_yellowLineColor = com.obsazo.taxi.rides.R.attr.dgis_yellowLineColor;
        private attr() {}
    }

    public static final class color {
        public static final int dgis_card_text_dimmed = com.obsazo.taxi.rides.R.color.dgis_card_text_dimmed;
        public static final int dgis_map_control_overlay = com.obsazo.taxi.rides.R.color.dgis_map_control_overlay;
        public static final int dgis_map_control_text = com.obsazo.taxi.rides.R.color.dgis_map_control_text;
        public static final int dgis_map_control_text_accented = com.obsazo.taxi.rides.R.color.dgis_map_control_text_accented;
        public static final int dgis_primary = com.obsazo.taxi.rides.R.color.dgis_primary;
        public static final int dgis_public_transport_car = com.obsazo.taxi.rides.R.color.dgis_public_transport_car;
        public static final int dgis_public_transport_car_dimmed = com.obsazo.taxi.rides.R.color.dgis_public_transport_car_dimmed;
        public static final int dgis_public_transport_line = com.obsazo.taxi.rides.R.color.dgis_public_transport_line;
        public static final int dgis_public_transport_line_dimmed = com.obsazo.taxi.rides.R.color.dgis_public_transport_line_dimmed;
        private color() {}
    }

    public static final class drawable {
        public static final int dgis_eta_background = com.obsazo.taxi.rides.R.drawable.dgis_eta_background;
        public static final int dgis_expanded_eta_background = com.obsazo.taxi.rides.R.drawable.dgis_expanded_eta_background;
        public static final int dgis_first_subway_car = com.obsazo.taxi.rides.R.drawable.dgis_first_subway_car;
        public static final int dgis_ic_maneuver_crossroad_keep_left = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_keep_left;
        public static final int dgis_ic_maneuver_crossroad_keep_right = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_keep_right;
        public static final int dgis_ic_maneuver_crossroad_left_light = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_left_light;
        public static final int dgis_ic_maneuver_crossroad_right_light = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_right_light;
        public static final int dgis_ic_maneuver_crossroad_sharply_left = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_sharply_left;
        public static final int dgis_ic_maneuver_crossroad_sharply_right = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_sharply_right;
        public static final int dgis_ic_maneuver_crossroad_slightly_left = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_slightly_left;
        public static final int dgis_ic_maneuver_crossroad_slightly_right = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_slightly_right;
        public static final int dgis_ic_maneuver_crossroad_uturn = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_crossroad_uturn;
        public static final int dgis_ic_maneuver_finish = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_finish;
        public static final int dgis_ic_maneuver_roundabout_backward = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_backward;
        public static final int dgis_ic_maneuver_roundabout_exit = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_exit;
        public static final int dgis_ic_maneuver_roundabout_forward = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_forward;
        public static final int dgis_ic_maneuver_roundabout_left_135 = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_left_135;
        public static final int dgis_ic_maneuver_roundabout_left_45 = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_left_45;
        public static final int dgis_ic_maneuver_roundabout_left_90 = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_left_90;
        public static final int dgis_ic_maneuver_roundabout_right_135 = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_right_135;
        public static final int dgis_ic_maneuver_roundabout_right_45 = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_right_45;
        public static final int dgis_ic_maneuver_roundabout_right_90 = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_roundabout_right_90;
        public static final int dgis_ic_maneuver_start_light = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_start_light;
        public static final int dgis_ic_maneuver_uturn_light = com.obsazo.taxi.rides.R.drawable.dgis_ic_maneuver_uturn_light;
        public static final int dgis_navi_ic_audio_off = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_audio_off;
        public static final int dgis_navi_ic_audio_on = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_audio_on;
        public static final int dgis_navi_ic_camera_against = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_camera_against;
        public static final int dgis_navi_ic_camera_along = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_camera_along;
        public static final int dgis_navi_ic_camera_both = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_camera_both;
        public static final int dgis_navi_ic_camera_parking = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_camera_parking;
        public static final int dgis_navi_ic_collapse = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_collapse;
        public static final int dgis_navi_ic_show_more = com.obsazo.taxi.rides.R.drawable.dgis_navi_ic_show_more;
        public static final int dgis_navigator_traffic_line_accident = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_accident;
        public static final int dgis_navigator_traffic_line_accident_left = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_accident_left;
        public static final int dgis_navigator_traffic_line_accident_small = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_accident_small;
        public static final int dgis_navigator_traffic_line_intermediate_point = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_intermediate_point;
        public static final int dgis_navigator_traffic_line_intermediate_point_left = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_intermediate_point_left;
        public static final int dgis_navigator_traffic_line_intermediate_point_small = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_intermediate_point_small;
        public static final int dgis_navigator_traffic_line_roadworks = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_roadworks;
        public static final int dgis_navigator_traffic_line_roadworks_left = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_roadworks_left;
        public static final int dgis_navigator_traffic_line_roadworks_small = com.obsazo.taxi.rides.R.drawable.dgis_navigator_traffic_line_roadworks_small;
        public static final int dgis_speed_limit_background = com.obsazo.taxi.rides.R.drawable.dgis_speed_limit_background;
        public static final int dgis_speed_limit_background_active = com.obsazo.taxi.rides.R.drawable.dgis_speed_limit_background_active;
        public static final int dgis_subway_car = com.obsazo.taxi.rides.R.drawable.dgis_subway_car;
        public static final int dgis_transfer_a = com.obsazo.taxi.rides.R.drawable.dgis_transfer_a;
        public static final int dgis_transfer_aeroexpress = com.obsazo.taxi.rides.R.drawable.dgis_transfer_aeroexpress;
        public static final int dgis_transfer_b = com.obsazo.taxi.rides.R.drawable.dgis_transfer_b;
        public static final int dgis_transfer_bus = com.obsazo.taxi.rides.R.drawable.dgis_transfer_bus;
        public static final int dgis_transfer_cable_car = com.obsazo.taxi.rides.R.drawable.dgis_transfer_cable_car;
        public static final int dgis_transfer_combined = com.obsazo.taxi.rides.R.drawable.dgis_transfer_combined;
        public static final int dgis_transfer_empty = com.obsazo.taxi.rides.R.drawable.dgis_transfer_empty;
        public static final int dgis_transfer_funicular_railway = com.obsazo.taxi.rides.R.drawable.dgis_transfer_funicular_railway;
        public static final int dgis_transfer_light_metro = com.obsazo.taxi.rides.R.drawable.dgis_transfer_light_metro;
        public static final int dgis_transfer_monorail = com.obsazo.taxi.rides.R.drawable.dgis_transfer_monorail;
        public static final int dgis_transfer_premetro = com.obsazo.taxi.rides.R.drawable.dgis_transfer_premetro;
        public static final int dgis_transfer_shuttle_bus = com.obsazo.taxi.rides.R.drawable.dgis_transfer_shuttle_bus;
        public static final int dgis_transfer_suburban_train = com.obsazo.taxi.rides.R.drawable.dgis_transfer_suburban_train;
        public static final int dgis_transfer_tram = com.obsazo.taxi.rides.R.drawable.dgis_transfer_tram;
        public static final int dgis_transfer_trolleybus = com.obsazo.taxi.rides.R.drawable.dgis_transfer_trolleybus;
        public static final int dgis_transfer_waterway = com.obsazo.taxi.rides.R.drawable.dgis_transfer_waterway;
        public static final int dgis_transport_mcc = com.obsazo.taxi.rides.R.drawable.dgis_transport_mcc;
        public static final int dgis_transport_mcd = com.obsazo.taxi.rides.R.drawable.dgis_transport_mcd;
        public static final int dgis_transport_metro = com.obsazo.taxi.rides.R.drawable.dgis_transport_metro;
        private drawable() {}
    }

    public static final class id {
        public static final int dgisIndoorControl = com.obsazo.taxi.rides.R.id.dgisIndoorControl;
        public static final int dgisIndoorControlBottomFade = com.obsazo.taxi.rides.R.id.dgisIndoorControlBottomFade;
        public static final int dgisIndoorControlLevelMark = com.obsazo.taxi.rides.R.id.dgisIndoorControlLevelMark;
        public static final int dgisIndoorControlLevelTextView = com.obsazo.taxi.rides.R.id.dgisIndoorControlLevelTextView;
        public static final int dgisIndoorControlLevelsContainer = com.obsazo.taxi.rides.R.id.dgisIndoorControlLevelsContainer;
        public static final int dgisIndoorControlScrollView = com.obsazo.taxi.rides.R.id.dgisIndoorControlScrollView;
        public static final int dgisIndoorControlTopFade = com.obsazo.taxi.rides.R.id.dgisIndoorControlTopFade;
        public static final int dgisNavigatorAddEventButton = com.obsazo.taxi.rides.R.id.dgisNavigatorAddEventButton;
        public static final int dgisNavigatorAddRoadEventButton = com.obsazo.taxi.rides.R.id.dgisNavigatorAddRoadEventButton;
        public static final int dgisNavigatorAddRoadEventCard = com.obsazo.taxi.rides.R.id.dgisNavigatorAddRoadEventCard;
        public static final int dgisNavigatorAddRoadEventMarker = com.obsazo.taxi.rides.R.id.dgisNavigatorAddRoadEventMarker;
        public static final int dgisNavigatorApproximateArrivalTimeTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorApproximateArrivalTimeTextView;
        public static final int dgisNavigatorBetterRoutePromptApplyButton = com.obsazo.taxi.rides.R.id.dgisNavigatorBetterRoutePromptApplyButton;
        public static final int dgisNavigatorBetterRoutePromptApplyText = com.obsazo.taxi.rides.R.id.dgisNavigatorBetterRoutePromptApplyText;
        public static final int dgisNavigatorBetterRoutePromptDenyButton = com.obsazo.taxi.rides.R.id.dgisNavigatorBetterRoutePromptDenyButton;
        public static final int dgisNavigatorBetterRoutePromptProgressBar = com.obsazo.taxi.rides.R.id.dgisNavigatorBetterRoutePromptProgressBar;
        public static final int dgisNavigatorCameraControlGroup = com.obsazo.taxi.rides.R.id.dgisNavigatorCameraControlGroup;
        public static final int dgisNavigatorCameraControlImage = com.obsazo.taxi.rides.R.id.dgisNavigatorCameraControlImage;
        public static final int dgisNavigatorCameraControlProgress = com.obsazo.taxi.rides.R.id.dgisNavigatorCameraControlProgress;
        public static final int dgisNavigatorCompassControl = com.obsazo.taxi.rides.R.id.dgisNavigatorCompassControl;
        public static final int dgisNavigatorCurrentSpeedTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorCurrentSpeedTextView;
        public static final int dgisNavigatorDashboardAudioIcon = com.obsazo.taxi.rides.R.id.dgisNavigatorDashboardAudioIcon;
        public static final int dgisNavigatorDashboardAudioTile = com.obsazo.taxi.rides.R.id.dgisNavigatorDashboardAudioTile;
        public static final int dgisNavigatorDashboardContent = com.obsazo.taxi.rides.R.id.dgisNavigatorDashboardContent;
        public static final int dgisNavigatorDashboardFinishButton = com.obsazo.taxi.rides.R.id.dgisNavigatorDashboardFinishButton;
        public static final int dgisNavigatorDashboardShowRouteTile = com.obsazo.taxi.rides.R.id.dgisNavigatorDashboardShowRouteTile;
        public static final int dgisNavigatorDashboardSoundSettingsSubtitle = com.obsazo.taxi.rides.R.id.dgisNavigatorDashboardSoundSettingsSubtitle;
        public static final int dgisNavigatorDashboardTapArea = com.obsazo.taxi.rides.R.id.dgisNavigatorDashboardTapArea;
        public static final int dgisNavigatorFinishRouteControl = com.obsazo.taxi.rides.R.id.dgisNavigatorFinishRouteControl;
        public static final int dgisNavigatorFinishRouteFinishButton = com.obsazo.taxi.rides.R.id.dgisNavigatorFinishRouteFinishButton;
        public static final int dgisNavigatorFinishRouteLayout = com.obsazo.taxi.rides.R.id.dgisNavigatorFinishRouteLayout;
        public static final int dgisNavigatorFinishRoutePin = com.obsazo.taxi.rides.R.id.dgisNavigatorFinishRoutePin;
        public static final int dgisNavigatorFinishRouteShowParkingIcon = com.obsazo.taxi.rides.R.id.dgisNavigatorFinishRouteShowParkingIcon;
        public static final int dgisNavigatorFinishRouteShowParkingLayout = com.obsazo.taxi.rides.R.id.dgisNavigatorFinishRouteShowParkingLayout;
        public static final int dgisNavigatorFinishRouteShowParkingTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorFinishRouteShowParkingTextView;
        public static final int dgisNavigatorFloorTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorFloorTextView;
        public static final int dgisNavigatorFollowControl = com.obsazo.taxi.rides.R.id.dgisNavigatorFollowControl;
        public static final int dgisNavigatorFreeRoamControl = com.obsazo.taxi.rides.R.id.dgisNavigatorFreeRoamControl;
        public static final int dgisNavigatorFreeRoamHideButton = com.obsazo.taxi.rides.R.id.dgisNavigatorFreeRoamHideButton;
        public static final int dgisNavigatorIndoorNavigationView = com.obsazo.taxi.rides.R.id.dgisNavigatorIndoorNavigationView;
        public static final int dgisNavigatorMaxAllowedSpeedTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorMaxAllowedSpeedTextView;
        public static final int dgisNavigatorOrgNameTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorOrgNameTextView;
        public static final int dgisNavigatorParkingButton = com.obsazo.taxi.rides.R.id.dgisNavigatorParkingButton;
        public static final int dgisNavigatorRemainingDistanceTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorRemainingDistanceTextView;
        public static final int dgisNavigatorRemainingDistanceUnitTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorRemainingDistanceUnitTextView;
        public static final int dgisNavigatorRemainingInfoViews = com.obsazo.taxi.rides.R.id.dgisNavigatorRemainingInfoViews;
        public static final int dgisNavigatorRemainingRouteInfoControl = com.obsazo.taxi.rides.R.id.dgisNavigatorRemainingRouteInfoControl;
        public static final int dgisNavigatorRemainingShowMoreButton = com.obsazo.taxi.rides.R.id.dgisNavigatorRemainingShowMoreButton;
        public static final int dgisNavigatorRemainingTimeTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorRemainingTimeTextView;
        public static final int dgisNavigatorRemainingTimeUnitTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorRemainingTimeUnitTextView;
        public static final int dgisNavigatorTimeApproximateArrivalTimeUnitTextView = com.obsazo.taxi.rides.R.id.dgisNavigatorTimeApproximateArrivalTimeUnitTextView;
        public static final int dgisNavigatorTrafficAndParkingControl = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficAndParkingControl;
        public static final int dgisNavigatorTrafficControlCircle = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficControlCircle;
        public static final int dgisNavigatorTrafficControlIcon = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficControlIcon;
        public static final int dgisNavigatorTrafficControlLoadingIndicator = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficControlLoadingIndicator;
        public static final int dgisNavigatorTrafficControlText = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficControlText;
        public static final int dgisNavigatorTrafficLinePointObjectNormalIcon = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficLinePointObjectNormalIcon;
        public static final int dgisNavigatorTrafficLinePointObjectNormalIconWithText = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficLinePointObjectNormalIconWithText;
        public static final int dgisNavigatorTrafficLinePointObjectSmallIcon = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficLinePointObjectSmallIcon;
        public static final int dgisNavigatorTrafficLinePointObjectText = com.obsazo.taxi.rides.R.id.dgisNavigatorTrafficLinePointObjectText;
        public static final int dgisNavigatorZoomControl = com.obsazo.taxi.rides.R.id.dgisNavigatorZoomControl;
        public static final int dgisPublicTransportCardDescription = com.obsazo.taxi.rides.R.id.dgisPublicTransportCardDescription;
        public static final int dgisPublicTransportCardTitle = com.obsazo.taxi.rides.R.id.dgisPublicTransportCardTitle;
        public static final int dgisPublicTransportCardTransports = com.obsazo.taxi.rides.R.id.dgisPublicTransportCardTransports;
        public static final int dgisPublicTransportIcon = com.obsazo.taxi.rides.R.id.dgisPublicTransportIcon;
        public static final int dgisPublicTransportNames = com.obsazo.taxi.rides.R.id.dgisPublicTransportNames;
        public static final int dgisPublicTransportTitle = com.obsazo.taxi.rides.R.id.dgisPublicTransportTitle;
        public static final int dgisPublicTransportTransferBoardingCars = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferBoardingCars;
        public static final int dgisPublicTransportTransferBoardingDescription = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferBoardingDescription;
        public static final int dgisPublicTransportTransferBoardingGroup = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferBoardingGroup;
        public static final int dgisPublicTransportTransferDescription = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferDescription;
        public static final int dgisPublicTransportTransferDuration = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferDuration;
        public static final int dgisPublicTransportTransferExpandStopsIcon = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferExpandStopsIcon;
        public static final int dgisPublicTransportTransferGetOffAfter = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferGetOffAfter;
        public static final int dgisPublicTransportTransferIcon = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferIcon;
        public static final int dgisPublicTransportTransferLine = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferLine;
        public static final int dgisPublicTransportTransferStopCount = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferStopCount;
        public static final int dgisPublicTransportTransferStopGroup = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferStopGroup;
        public static final int dgisPublicTransportTransferStops = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferStops;
        public static final int dgisPublicTransportTransferTitle = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferTitle;
        public static final int dgisPublicTransportTransferTransports = com.obsazo.taxi.rides.R.id.dgisPublicTransportTransferTransports;
        public static final int dgisTrafficLineImage = com.obsazo.taxi.rides.R.id.dgisTrafficLineImage;
        public static final int dgisTrafficLineLocationIndicator = com.obsazo.taxi.rides.R.id.dgisTrafficLineLocationIndicator;
        public static final int dgisTrafficLinePointObjects = com.obsazo.taxi.rides.R.id.dgisTrafficLinePointObjects;
        public static final int leftSideActionButton = com.obsazo.taxi.rides.R.id.leftSideActionButton;
        private id() {}
    }

    public static final class layout {
        public static final int dgis_brief_public_transport_card = com.obsazo.taxi.rides.R.layout.dgis_brief_public_transport_card;
        public static final int dgis_indoor_control = com.obsazo.taxi.rides.R.layout.dgis_indoor_control;
        public static final int dgis_indoor_control_level = com.obsazo.taxi.rides.R.layout.dgis_indoor_control_level;
        public static final int dgis_navigator_add_road_event_controls = com.obsazo.taxi.rides.R.layout.dgis_navigator_add_road_event_controls;
        public static final int dgis_navigator_better_route_prompt_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_better_route_prompt_control;
        public static final int dgis_navigator_compass_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_compass_control;
        public static final int dgis_navigator_dashboard_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_dashboard_control;
        public static final int dgis_navigator_finish_route_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_finish_route_control;
        public static final int dgis_navigator_follow_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_follow_control;
        public static final int dgis_navigator_map_controls = com.obsazo.taxi.rides.R.layout.dgis_navigator_map_controls;
        public static final int dgis_navigator_parking_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_parking_control;
        public static final int dgis_navigator_remaining_route_info_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_remaining_route_info_control;
        public static final int dgis_navigator_speed_info_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_speed_info_control;
        public static final int dgis_navigator_traffic_and_parking_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_traffic_and_parking_control;
        public static final int dgis_navigator_traffic_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_traffic_control;
        public static final int dgis_navigator_traffic_line_control = com.obsazo.taxi.rides.R.layout.dgis_navigator_traffic_line_control;
        public static final int dgis_navigator_traffic_line_point_object_view = com.obsazo.taxi.rides.R.layout.dgis_navigator_traffic_line_point_object_view;
        public static final int dgis_navigator_traffic_line_point_object_view_left = com.obsazo.taxi.rides.R.layout.dgis_navigator_traffic_line_point_object_view_left;
        public static final int dgis_public_transport_info = com.obsazo.taxi.rides.R.layout.dgis_public_transport_info;
        public static final int dgis_public_transport_transfer = com.obsazo.taxi.rides.R.layout.dgis_public_transport_transfer;
        private layout() {}
    }

    public static final class plurals {
        public static final int dgis_transfers = com.obsazo.taxi.rides.R.plurals.dgis_transfers;
        private plurals() {}
    }

    public static final class string {
        public static final int dgis_formatted_km = com.obsazo.taxi.rides.R.string.dgis_formatted_km;
        public static final int dgis_h__hours = com.obsazo.taxi.rides.R.string.dgis_h__hours;
        public static final int dgis_km = com.obsazo.taxi.rides.R.string.dgis_km;
        public static final int dgis_m__meters = com.obsazo.taxi.rides.R.string.dgis_m__meters;
        public static final int dgis_min__minutes = com.obsazo.taxi.rides.R.string.dgis_min__minutes;
        public static final int dgis_navi_alert_has_been_added = com.obsazo.taxi.rides.R.string.dgis_navi_alert_has_been_added;
        public static final int dgis_navi_better_route_found_with_time = com.obsazo.taxi.rides.R.string.dgis_navi_better_route_found_with_time;
        public static final int dgis_navi_better_route_found_without_time = com.obsazo.taxi.rides.R.string.dgis_navi_better_route_found_without_time;
        public static final int dgis_navi_failed_to_add_alert = com.obsazo.taxi.rides.R.string.dgis_navi_failed_to_add_alert;
        public static final int dgis_navi_floor = com.obsazo.taxi.rides.R.string.dgis_navi_floor;
        public static final int dgis_navi_longer_route_found_with_time = com.obsazo.taxi.rides.R.string.dgis_navi_longer_route_found_with_time;
        public static final int dgis_navi_route_found_same_time = com.obsazo.taxi.rides.R.string.dgis_navi_route_found_same_time;
        public static final int dgis_navi_sound_settings_subtitle_off = com.obsazo.taxi.rides.R.string.dgis_navi_sound_settings_subtitle_off;
        public static final int dgis_navi_sound_settings_subtitle_on = com.obsazo.taxi.rides.R.string.dgis_navi_sound_settings_subtitle_on;
        public static final int dgis_no_transfers = com.obsazo.taxi.rides.R.string.dgis_no_transfers;
        public static final int dgis_on_foot_duration = com.obsazo.taxi.rides.R.string.dgis_on_foot_duration;
        public static final int dgis_public_transport_type_aeroexpress = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_aeroexpress;
        public static final int dgis_public_transport_type_bus = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_bus;
        public static final int dgis_public_transport_type_cable_car = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_cable_car;
        public static final int dgis_public_transport_type_funicular_railway = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_funicular_railway;
        public static final int dgis_public_transport_type_light_metro = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_light_metro;
        public static final int dgis_public_transport_type_mcc = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_mcc;
        public static final int dgis_public_transport_type_mcd = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_mcd;
        public static final int dgis_public_transport_type_metro = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_metro;
        public static final int dgis_public_transport_type_monorail = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_monorail;
        public static final int dgis_public_transport_type_premetro = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_premetro;
        public static final int dgis_public_transport_type_shuttle_bus = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_shuttle_bus;
        public static final int dgis_public_transport_type_speed_tram = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_speed_tram;
        public static final int dgis_public_transport_type_suburban_train = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_suburban_train;
        public static final int dgis_public_transport_type_tram = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_tram;
        public static final int dgis_public_transport_type_trolleybus = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_trolleybus;
        public static final int dgis_public_transport_type_waterway = com.obsazo.taxi.rides.R.string.dgis_public_transport_type_waterway;
        private string() {}
    }

    public static final class style {
        public static final int DGisTheme_Navigation = com.obsazo.taxi.rides.R.style.DGisTheme_Navigation;
        private style() {}
    }

    public static final class styleable {
        public static final int[] DGisThemeNavigation = com.obsazo.taxi.rides.R.styleable.DGisThemeNavigation;
        public static final int DGisThemeNavigation_dgis_navigatorThemeNameInternal = com.obsazo.taxi.rides.R.styleable.DGisThemeNavigation_dgis_navigatorThemeNameInternal;
        private styleable() {}
    }

    private R() {}
}
