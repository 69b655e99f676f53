/*
 * Maps each analytics event the app can report to the fixed string name it is sent under. Every
 * constant passes one string to the constructor, which stores it in a final field, and
 * getEventName returns that string unchanged to fulfil AnalyticsAlias. getEntries exposes every
 * constant in declaration order through one list built when the class is initialised. The strings
 * use two styles: dotted names such as "sign_in.open_auth.view", usually ending in .view, .click
 * or .server, and flat underscore names such as "driver_city_bid_sent". The constant's identifier
 * never reaches the output, so only the string argument decides what is sent.
 */
package app.analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

/**
 * Declaration order is the only ordering the constants have: it fixes ordinal() and the order of
 * getEntries() and values(). Inserting a constant in the middle therefore shifts the ordinal of
 * every constant after it, while leaving all the emitted strings unchanged.
 */
public enum AnalyticsEvent implements AnalyticsAlias {
    /**
     * The authorization constants use flat names, and the prefix does not predict the string.
     * AUTHORIZATION_PHONE and AUTHORIZATION_CODE, for example, emit "registration_phone" and
     * "registration_code". When matching a constant to a received event name, read the string, not
     * the identifier.
     */
    AUTHORIZATION_FIRST_OPEN("first_open"),
    AUTHORIZATION_INIT("auth_init"),
    AUTHORIZATION_ALL("auth_all"),
    AUTHORIZATION_PUSH("auth_push"),
    AUTHORIZATION_PHONE("registration_phone"),
    AUTHORIZATION_CODE("registration_code"),
    AUTHORIZATION_NEW_PROFILE("new_profile"),
    AUTHORIZATION_OLD_PROFILE("old_profile"),
    AUTHORIZATION_ERROR_ALERT("new_auth_error_alert"),
    AUTHORIZATION_ONBOARDING_CLOSE_BUTTON("onbording_close_button"),
    AUTHORIZATION_LOGOUT("auth_logout"),
    /**
     * Both the SIGNIN_ and the SIGN_IN_ prefixes produce strings that start with "sign_in.". The
     * last dotted segment tells the screen-shown case (.view) apart from the tap case (.click), so
     * the push-permission screen and its buttons are separate constants.
     */
    SIGNIN_OPEN_SPLASH_VIEW("sign_in.open_splash.view"),
    SIGNIN_OPEN_AUTH_VIEW("sign_in.open_auth.view"),
    SIGNIN_PHONE_FORMAT_ERROR_VIEW("sign_in.phone_format_error.view"),
    SIGNIN_CHANGE_COUNTRY_CLICK("sign_in.change_country.click"),
    SIGNIN_CHANGE_NUMBER_CLICK("sign_in.change_number.click"),
    SIGNIN_GEO_PERMISSION_VIEW("sign_in.geo_permission.view"),
    SIGNIN_GEO_PERMISSION_ENABLE_CLICK("sign_in.geo_permission_enable.click"),
    SIGNIN_GEO_PERMISSION_DISABLE_CLICK("sign_in.geo_permission_disable.click"),
    SIGN_IN_PUSH_PERMISSION_VIEW("sign_in.push_permission.view"),
    SIGN_IN_PUSH_PERMISSION_CONTINUE_CLICK("sign_in.push_permission_continue.click"),
    SIGN_IN_PUSH_PERMISSION_LATER_CLICK("sign_in.push_permission_later.click"),
    SIGN_IN_PUSH_PERMISSION_DIALOG_VIEW("sign_in.push_permission_dialog.view"),
    SIGN_IN_PUSH_PERMISSION_ENABLE_CLICK("sign_in.push_permission_enable.click"),
    SIGN_IN_PUSH_PERMISSION_DISABLE_CLICK("sign_in.push_permission_disable.click"),
    /**
     * This constant sits among the sign-in constants but emits a "profile.client." string, because
     * its position in the enum has no effect on its name.
     */
    PROFILE_CLIENT_CHANGE_NUMBER_CLICK("profile.client.change_number.click"),

    /**
     * These autoparse and push-receive strings have no .view or .click suffix. The constant at the
     * end of this group ends in ".server", a suffix also used by the courier order-done constants,
     * so anything that classifies events by suffix meets at least four endings.
     */
    SIGNIN_CALL_AUTOPARSE("sign_in.call_autoparse"),
    SIGNIN_SMS_AUTOPARSE("sign_in.sms_autoparse"),
    SIGNIN_PUSH_AUTOPARSE("sign_in.push_autoparse"),
    SIGNIN_PUSH_RECEIVE("sign_in.push_receive"),
    SIGNIN_ERROR_VIEW("sign_in.error.view"),
    SIGNIN_ERROR_VERIFICATION_CODE_VIEW("sign_in.error_verification_code.view"),
    SIGNIN_GOOGLE_LINK_PHONE_SUCCESS_SERVER("sign_in.google_link_phone_success.server"),

    /**
     * The registration strings do not follow the identifiers word for word.
     * REGISTRATION_SELECT_PASSENGER_MODE emits "passenger_select_mode", and REGISTRATION_CITY
     * emits "registration_select_city".
     */
    REGISTRATION_CITY("registration_select_city"),
    REGISTRATION_MODE_VIEW("registration_mode_view"),
    REGISTRATION_SELECT_PASSENGER_MODE("passenger_select_mode"),
    REGISTRATION_SELECT_DRIVER_MODE("driver_select_mode"),

    VERIFICATION_CLIENT_ENTER_NAME_VIEW("verification.client.enter_name.view"),

    /**
     * The dotted names here have four segments, as in "sign_in.city_selection.cancel.click", so
     * the dotted style has no fixed depth. Code that splits a name on dots cannot rely on a set
     * number of parts.
     */
    SIGN_IN_CITY_SELECTION("sign_in.city_selection"),
    SIGN_IN_CITY_SELECTION_CANCEL_CLICK("sign_in.city_selection.cancel.click"),
    SIGN_IN_CITY_SELECTION_CITIES_LIST_OPEN("sign_in.city_selection.cities_list_open"),
    SIGN_IN_ENTER_NAME("sign_in.enter_name"),
    SIGN_IN_ENTER_NAME_CLICK("sign_in.enter_name.click"),
    SIGN_IN_ENTER_NAME_BACK_CLICK("sign_in.enter_name.back_click"),
    /**
     * The identifiers and strings in this email flow differ in wording. The NEXT_BTN constant
     * emits "email_enter.click" and the RESEND constant emits "email_verification_repeat.click",
     * so a search by identifier will not find the sent name.
     */
    VERIFICATION_CLIENT_EMAIL_FORM_VIEW("verification.client.email_form.view"),
    VERIFICATION_CLIENT_EMAIL_FORM_NEXT_BTN_CLICK("verification.client.email_enter.click"),
    VERIFICATION_CLIENT_EMAIL_FORM_SKIP_BTN_CLICK("verification.client.email_skip.click"),
    VERIFICATION_CLIENT_EMAIL_FORM_BACK_BTN_CLICK("verification.client.email_form_back.click"),
    VERIFICATION_CLIENT_CONFIRMATION_EMAIL_FORM_VIEW("verification.client.confirmation_email_form.view"),
    VERIFICATION_CLIENT_CONFIRMATION_EMAIL_FORM_RESEND_CLICK("verification.client.email_verification_repeat.click"),

    /**
     * The change-city alert strings are flat and start with "appcity_". The three button constants
     * share the alert's prefix, which keeps them grouped when event names are sorted as text.
     */
    CHANGE_CITY_ALERT_VIEW("appcity_change_city_alert_view"),
    CHANGE_CITY_ALERT_YES_BUTTON_CLICK("appcity_change_city_alert_yes_button_click"),
    CHANGE_CITY_ALERT_NO_BUTTON_CLICK("appcity_change_city_alert_no_button_click"),
    CHANGE_CITY_ALERT_CHOOSE_ANOTHER_BUTTON_CLICK("appcity_change_city_alert_choose_another_button_click"),

    /**
     * getEventName is not one-to-one. CLIENT_CITY_ORDER_FORM and NEW_ORDER_CLIENT_CITY_ORDER_FORM
     * both return "client_city_order_form". Any lookup from a name back to a constant, such as a
     * map filled from getEntries, meets a collision and keeps only one of them.
     */
    CLIENT_CITY_CREATE_ORDER("create_order"),
    CLIENT_CITY_ORDER_DONE("order_done"),
    CLIENT_CITY_SET_WISHES("set_wishes"),
    CLIENT_CITY_ORDER_FORM("client_city_order_form"),
    CLIENT_CITY_RADAR_VIEW("client_city_radar_view"),
    DEMO_CLIENT_CITY_RADAR_VIEW("demo_client_city_radar_view"),
    CLIENT_CITY_CANCEL_ORDER("client_city_cancel_order"),
    CLIENT_CITY_DRIVER_ASSIGNED("client_city_driver_assigned"),
    CLIENT_CITY_START_TRIP("client_city_start_trip"),
    CLIENT_CITY_CANCEL_TRIP("client_city_cancel_trip"),
    CLIENT_CITY_REVIEW_TRIP("client_city_review_trip"),
    CLIENT_OK_BUTTON_AFTER_REVIEW_CLICK("client_ok_button_after_review_click"),
    CITY_CLIENT_SAFETY_CLICK("city.client.safety.click"),
    /**
     * The passenger SOS strings end in "_passenger", and the matching driver constants further
     * down end in "_driver". Only that suffix separates the two roles in the sent name.
     */
    CLIENT_CITY_SOS_POLICE_CALL("sos_call_police_passenger"),
    CLIENT_CITY_SOS_SHARE_RIDE_DETAILS("sos_share_ride_details_passenger"),

    CLIENT_APPINTERCITY_ORDER_VIEW("client_appintercity_order_view"),
    CLIENT_APPINTERCITY_ORDER_SEND("client_appintercity_order_send"),
    CLIENT_APPINTERCITY_ORDER_CALL("client_appintercity_order_call"),
    CLIENT_INTERCITY_ORDER("client_intercity_place_order"),

    C_PASSENGER_RIDE_HISTORY_SUPPORT_BUTTON("c_passenger_ride_history_support_button"),

    /**
     * These client order-form strings begin with "city.client." even though the identifiers begin
     * with CLIENT_CITY. The word order of the identifier is not carried into the string.
     */
    CLIENT_CITY_ORDER_FORM_MODULE_SELECT_CLICK("city.client.order_form_module_select.click"),
    CLIENT_CITY_ORDER_FORM_MODULE_INFO_VIEW("city.client.order_form_module_info.view"),
    CLIENT_CITY_ORDER_ARROW_SCROLL_CLICK("city.client.order_form_module_arrow_scroll.click"),
    CLIENT_CITY_ORDER_FROM_BANNER_VIEW("city.client.order_form_banner.view"),
    CLIENT_CITY_ORDER_FROM_BANNER_CLICK("city.client.order_form_banner.click"),

    CLIENT_CITY_BUTTON_LOCATION_CLICK("city.client.button_location.click"),
    CLIENT_CITY_BUTTON_ROUTE_CLICK("city.client.button_route.click"),
    CLIENT_CITY_BUTTON_SHARE_CLICK("city.client.button_share.click"),
    CLIENT_CITY_BUTTON_SIDEMENU_CLICK("city.client.button_sidemenu.click"),
    CLIENT_CITY_ORDERS_LIST_VIEW("city.client.orders_list.view"),
    CLIENT_CITY_RIDE_DETAILS_VIEW("city.client.ride_details.view"),
    CLIENT_CITY_ORDER_DETAILS_CLICK("city.client.order_details.click"),
    CLIENT_CITY_ORDER_REPEAT_CLICK("city.client.order_repeat.click"),
    CLIENT_CITY_ORDER_RETURN_CLICK("city.client.order_return.click"),
    CLIENT_CITY_ORDER_ITEM_CLICK("city.client.order_item.click"),

    /**
     * This block mixes the two styles: the cancel-click and bid-view constants emit flat names,
     * while the bids-limit constant emits a dotted one. Each constant keeps whatever form its own
     * string has.
     */
    CLIENT_CITY_CANCEL_ORDER_CLICK("client_city_cancel_order_click"),
    CLIENT_CITY_ORDER_BID_VIEW("client_city_order_bid_view"),
    CITY_CLIENT_ORDER_CANCEL_BIDS_LIMIT_VIEW("city.client.order_cancel_bids_limit.view"),

    CITY_CLIENT_CREATE_ORDER_CLICK("client.create_order.click"),
    CITY_CLIENT_ORDER_IGNORED_VIEW("city.client.order_ignored.view"),

    CITY_CLIENT_DEMO_DIALOG_VIEW("city.client.demo_dialog.view"),
    CITY_CLIENT_CREATE_DEMO_ORDER_CLICK("city.client.create_demo_order.click"),
    CITY_CLIENT_CREATE_REAL_ORDER_CLICK("city.client.create_real_order.click"),

    /**
     * The price prompts come as view, accept and cancel triples, except that the max-price prompt
     * has only a view constant and the raise-price prompt adds an ignore click. Each outcome is a
     * separate event, not one event with a parameter.
     */
    CITY_CLIENT_REC_PRICE_VIEW("city.client.rec_price.view"),
    CITY_CLIENT_REC_PRICE_ACCEPT_CLICK("city.client.rec_price_accept.click"),
    CITY_CLIENT_REC_PRICE_CANCEL_CLICK("city.client.rec_price_cancel.click"),
    CITY_CLIENT_MIN_PRICE_VIEW("city.client.min_price.view"),
    CITY_CLIENT_MIN_PRICE_ACCEPT_CLICK("city.client.min_price_accept.click"),
    CITY_CLIENT_MIN_PRICE_CANCEL_CLICK("city.client.min_price_cancel.click"),
    CITY_CLIENT_MAX_PRICE_VIEW("city.client.max_price.view"),
    CITY_CLIENT_SUGGEST_RAISE_PRICE_VIEW("city.client.suggest_raise_price.view"),
    CITY_CLIENT_SUGGEST_RAISE_PRICE_ACCEPT_CLICK("city.client.suggest_raise_price_accept.click"),
    CITY_CLIENT_SUGGEST_RAISE_PRICE_IGNORE_CLICK("city.client.suggest_raise_price_ignore.click"),
    CITY_CLIENT_SUGGEST_RAISE_PRICE_CANCEL_CLICK("city.client.suggest_raise_price_cancel.click"),
    CITY_CLIENT_CLARIFICATION_DIALOG_VIEW("city.client.clarification_dialog.view"),
    CITY_CLIENT_CLARIFICATION_CONTINUE_CLICK("city.client.clarification_continue.click"),
    CITY_CLIENT_CONTACT_CLICK("city.client.contact.click"),
    CITY_CLIENT_LATENESS_TIMER_VIEW("city.client.lateness_timer.view"),
    PASSENGER_SET_PRICE("passenger.set_price"),
    PASSENGER_RADAR_RAISE_FARE("passenger.radar_raise_fare"),
    PASSENGER_BID_VIEW("passenger.bid_view"),
    PASSENGER_RATE_TRIP_CONFIRM("passenger.rate_trip_confirm"),
    CITY_CLIENT_ORDER_CANCEL_REASON_CLICK("city.client.order_cancel_reason.click"),
    CITY_CLIENT_ORDER_CANCEL_DESCRIPTION_CLICK("city.client.order_cancel_description.click"),
    CITY_CLIENT_RECPRICE_TOOLTIP_VIEW("city.client.rec_price_tooltip.view"),

    // Трекинг точки "Откуда"
    CLIENT_CITY_SET_POINT_FROM_CLICK("city.client.set_point_from.click"),
    /**
     * This constant and the one above emit exactly the same strings as
     * NEW_ORDER_PASSENGER_SET_POINT_TO_CLICK and NEW_ORDER_PASSENGER_SET_POINT_FROM_CLICK further
     * down. Reporting either member of a pair therefore sends an identical name.
     */
    CLIENT_CITY_SET_POINT_TO_CLICK("city.client.set_point_to.click"),
    CLIENT_CITY_ORDER_FORM_ETA_ON_PIN_VIEW("city.client.order_form_eta_on_pin.view"),

    CITY_CLIENT_SET_ENTRANCE_CLICK("city.client.set_entrance.click"),
    CITY_CLIENT_SET_ENTRANCE_VIEW("city.client.set_entrance.view"),

    CITY_CLIENT_SHARE_RIDE_INFO_CLICK("city.client.share_ride_info.click"),
    CITY_CLIENT_CALL_POLICE_CLICK("city.client.call_police.click"),
    CITY_CLIENT_EMERGENCY_CHAT_CLICK("city.client.emergency_chat.click"),

    /**
     * This string ends in ".unknown" rather than .view or .click. The constant after it emits the
     * flat "client_city_driver_start_trip" despite its CITY_CLIENT prefix.
     */
    CITY_CLIENT_SET_POINT_FROM_UNKNOWN("city.client.set_point_from.unknown"),
    CITY_CLIENT_DRIVER_START_TRIP("client_city_driver_start_trip"),

    /**
     * The driver cancel flow has three constants, one each for the cancel tap, the reason tap and
     * the confirmation tap. Each is reported as its own event through its own string.
     */
    CITY_DRIVER_CANCEL_RIDE_CLICK("city.driver.cancel_ride.click"),
    CITY_DRIVER_CANCEL_RIDE_REASON_CLICK("city.driver.cancel_ride_reason.click"),
    CITY_DRIVER_CANCEL_RIDE_CONFIRMATION_CLICK("city.driver.cancel_ride_confirmation.click"),

    CITY_DRIVER_FINISH_RIDE_CONFIRMATION_CLICK("city.driver.finish_ride_confirmation.click"),

    CITY_DRIVER_SAFETY_CLICK("city.driver.safety.click"),
    CITY_DRIVER_SAFETY_REASON_CLICK("city.driver.safety_reason.click"),

    CITY_DRIVER_RATE_TRIP_CLICK("city.driver.rate_trip.click"),
    CITY_DRIVER_RATE_TRIP_VIEW("city.driver.rate_trip.view"),

    CITY_DRIVER_RIDE_START_CLICK("city.driver.ride_start.click"),

    APPCITY_DRIVER_BANNER_VIEW("appcity.driver.banner.view"),
    APPCITY_DRIVER_BANNER_CLICK("appcity.driver.banner.click"),

    /**
     * The driver feed and trip constants emit flat "driver_city_" names. These differ in form from
     * the dotted "city.driver." names used a few constants above, even where the topic is similar.
     */
    DRIVER_CITY_ORDERS_VIEW("driver_city_orders_view"),
    DRIVER_CITY_ORDER_CARD_OPEN("driver_city_ordercard_open"),
    DRIVER_CITY_ORDER_CARD_SKIP("driver_city_ordercard_skip"),
    DRIVER_CITY_REQUEST("driver_city_request"),
    DRIVER_CITY_REQUEST_NEW("driver_city_request_new"),
    DRIVER_CITY_BID_SENT("driver_city_bid_sent"),
    DRIVER_CITY_REQUEST_ACCEPTED("driver_city_request_accepted"),
    DRIVER_CITY_ARRIVED("driver_city_arrived"),
    /**
     * The sent name comes only from the string argument, and the identifier here is spelled
     * differently from it. Renaming the identifier would change only source references; to change
     * what is reported, the string must be edited.
     */
    DRIVER_CITY_FRIST_SN("driver_city_first_sn"),
    DRIVER_CITY_START_TRIP("driver_city_start_trip"),
    DRIVER_CITY_CANCEL_TRIP("driver_city_cancel_trip"),
    DRIVER_CITY_COMPLETE_TRIP("driver_city_complete_trip"),

    DRIVER_CITY_SOS_POLICE_CALL("sos_call_police_driver"),
    DRIVER_CITY_SOS_SHARE_RIDE_DETAILS("sos_share_ride_details_driver"),

    // driver navigator tracking
    DRIVER_NAVIGATOR("driver.navigator"),
    /**
     * The navigator strings extend the base "driver.navigator" name with one more segment. The
     * parent name is also a constant of its own, so the parent and its children can be reported
     * separately.
     */
    DRIVER_NAVIGATOR_SELECT("driver.navigator.select"),
    DRIVER_NAVIGATOR_SHOW_MAP("driver.navigator.showmap"),
    DRIVER_NAVIGATOR_SHOW_ROUTE("driver.navigator.show_route"),

    /**
     * Intercity strings use "driver_intercity_", while the constants two lines later use
     * "driver_appintercity_". These are different prefixes, not variants of one name.
     */
    DRIVER_INTERCITY_ADD_OFFER_VIEW("driver_intercity_add_offer_view"),
    DRIVER_INTERCITY_ADD_OFFER_SEND("driver_intercity_add_offer_send"),

    DRIVER_APPINTERCITY_ORDERS_VIEW("driver_appintercity_orders_view"),
    DRIVER_APPINTERCITY_ORDER_CALL("driver_appintercity_order_call"),

    C_DRIVER_RIDE_HISTORY_SUPPORT_BUTTON("c_driver_ride_history_support_button"),

    DRIVER_CITY_REQUEST_CUSTOM_PRICE_CLICK("driver_city_request_custom_price_click"),
    DRIVER_CITY_REQUEST_CUSTOM_PRICE_CLOSE("driver_city_request_custom_price_close"),
    DRIVER_CITY_REQUEST_CUSTOM_PRICE_SEND("driver_city_request_custom_price_send"),
    DRIVER_CITY_ETA_RETURN_CLICK("driver_city_eta_return_click"),

    DRIVER_CITY_FEED_MANUAL_GEO_CLICK("driver_city_feed_manual_geo_click"),
    DRIVER_CITY_MANUAL_GEO_SAVE_CLICK("driver_city_manual_geo_save_click"),
    DRIVER_CITY_FEED_MANUAL_GEO_DELETE("driver_city_feed_manual_geo_delete"),

    /**
     * The S_ and C_ prefixes carry into the strings in lower case, as "s_passenger_..." and
     * "c_passenger_...". The verification start, cancel, failed and success outcomes each have
     * their own constant.
     */
    S_PASSENGER_ONBOARDING_FACECHECK("s_passenger_onboarding_facecheck"),
    C_PASSENGER_PERMISSION_REQUEST("c_passenger_permision_request"),
    C_PASSENGER_VERIFICATION_CANCEL("c_passenger_verification_cancel"),
    S_PASSENGER_VERIFICATION_START("s_passenger_verification_start"),
    C_PASSENGER_VERIFICATION_FAILED("c_passenger_verification_failed"),
    S_PASSENGER_VERIFICATION_SUCCESS("s_passenger_verification_success"),
    C_PASSENGER_SUPPORT("c_passenger_support"),

    /**
     * The side-menu strings start with "menu.client.". Leaving a module has two constants, one for
     * the tap and one for the submit tap, so both steps are counted separately.
     */
    MENU_CLIENT_USER_PROFILE_CLICK("menu.client.user_profile.click"),
    MENU_CLIENT_BUTTON_SHARE_CLICK("menu.client.button_share.click"),
    MENU_CLIENT_SELECT_MODULE_CLICK("menu.client.select_module.click"),
    MENU_CLIENT_EXIT_MODULE_CLICK("menu.client.exit_module.click"),
    MENU_CLIENT_EXIT_MODULE_SUBMIT_CLICK("menu.client.exit_module_submit.click"),
    MENU_CLIENT_CHANGE_PROFILE_PROPERTIES("menu.client.change_profile_properties"),

    /**
     * This group overlaps earlier constants. Three of its strings, the order form and the two
     * set-point clicks, are identical to strings declared above, while the rest are new
     * "city.client." names.
     */
    NEW_ORDER_PASSENGER_ORDER_FORM_VIEW("city.client.order_form.view"),
    NEW_ORDER_CLIENT_CITY_ORDER_FORM("client_city_order_form"),
    NEW_ORDER_PASSENGER_SET_POINT_FROM_CLICK("city.client.set_point_from.click"),
    NEW_ORDER_PASSENGER_SET_POINT_TO_CLICK("city.client.set_point_to.click"),
    NEW_ORDER_PASSENGER_SET_PRICE_CLICK("city.client.set_price.click"),
    NEW_ORDER_PASSENGER_RUSH_HOUR_VIEW("city.client.rush_hour.view"),
    NEW_ORDER_PASSENGER_CREATE_ORDER_CLICK("city.client.create_order.click"),
    NEW_ORDER_PASSENGER_RADAR_VIEW("city.client.radar.view"),
    NEW_ORDER_PASSENGER_CANCEL_ORDER_CLICK("city.client.cancel_order.click"),
    NEW_ORDER_PASSENGER_BID_VIEW("city.client.order_bid.view"),
    NEW_ORDER_PASSENGER_DRIVER_ASSIGNED_VIEW("city.client.driver_assigned.view"),
    NEW_ORDER_PASSENGER_DRIVER_ARRIVED_VIEW("city.client.driver_arrived.view"),
    NEW_ORDER_PASSENGER_START_TRIP_VIEW("city.client.start_trip.view"),

    PROFILE_OPEN_VIEW("profile.open_from_side_menu.view"),
    PROFILE_PERSONAL_INFO_CLICK("profile.personal_info.click"),
    PROFILE_OPEN_CITY_GARAGE_CLICK("profile.transport_appcity.click"),

    /**
     * The courier client constants follow "courier.client.<step>.<kind>". The identifiers carry
     * doubled words such as BID_VIEW_VIEW because the step name itself contains the word that is
     * also the suffix.
     */
    COURIER_CLIENT_CANCEL_ORDER_CLICK("courier.client.cancel_order.click"),
    COURIER_CLIENT_BID_VIEW_VIEW("courier.client.bid_view.view"),
    COURIER_CLIENT_ORDER_DONE_SERVER("courier.client.order_done.server"),
    COURIER_CLIENT_COURIER_ASSIGNED_VIEW("courier.client.courier_assigned.view"),
    COURIER_CLIENT_COURIER_ARRIVED_VIEW("courier.client.courier_arrived.view"),
    COURIER_CLIENT_DELIVERY_START_VIEW("courier.client.delivery_start.view"),
    COURIER_CLIENT_ORDER_FORM_VIEW("courier.client.order_form.view"),
    COURIER_CLIENT_ORDER_FORM_PROCEED_CLICK("courier.client.order_form_proceed.click"),
    COURIER_CLIENT_SET_POINT_FROM_CLICK("courier.client.set_point_from.click"),
    COURIER_CLIENT_AUTOCOMPLETE_VIEW_VIEW("courier.client.autocomplete_view.view"),
    COURIER_CLIENT_AUTOCOMPLETE_SELECT_CLICK("courier.client.autocomplete_select.click"),
    COURIER_CLIENT_SET_POINT_TO_CLICK("courier.client.set_point_to.click"),
    COURIER_CLIENT_ADDITIONAL_ADDRESS_CLICK("courier.client.additional_address.click"),
    COURIER_CLIENT_SET_TYPE_CLICK("courier.client.set_type.click"),
    COURIER_CLIENT_SET_PRICE_CLICK("courier.client.set_price.click"),
    COURIER_CLIENT_SET_COMMENT_CLICK("courier.client.set_comment.click"),
    COURIER_CLIENT_ORDER_CREATED_MESSAGE("courier.client.order_created.message"),
    COURIER_CLIENT_RADAR_RAISE_FARE_CLICK("courier.client.radar_raise_fare.click"),
    COURIER_CLIENT_RADAR_ORDER_CANCEL_CLICK("courier.client.radar_order_cancel.click"),
    COURIER_CLIENT_BID_DECLINE_CLICK("courier.client.bid_decline.click"),
    COURIER_CLIENT_BID_CONFIRMED_CLICK("courier.client.bid_confirmed.click"),
    COURIER_CLIENT_ORDER_START_CANCEL_CLICK("courier.client.order_start_cancel.click"),
    COURIER_CLIENT_ORDER_START_CONTACT_CLICK("courier.client.order_start_contact.click"),
    COURIER_CLIENT_COURIER_ARRIVED_LATENESS_TIMER_VIEW("courier.client.courier_arrived_lateness_timer.view"),
    COURIER_CLIENT_COURIER_ARRIVED_GO_OUT_CLICK("courier.client.courier_arrived_go_out.click"),
    COURIER_CLIENT_COURIER_ARRIVED_CONTACT_CLICK("courier.client.courier_arrived_contact.click"),
    COURIER_CLIENT_DELIVERY_START_PROBLEM_CLICK("courier.client.delivery_start_problem.click"),
    COURIER_CLIENT_RATE_TRIP_VIEW("courier.client.rate_trip.view"),
    COURIER_CLIENT_RATE_TRIP_CLICK("courier.client.rate_trip.click"),
    COURIER_CLIENT_ORDER_START_VIEW("courier.client.order_start.view"),

    /**
     * The courier executor strings use the "courier.exec." prefix and mirror several client-side
     * steps, such as order_start and rate_trip. Client and executor stay distinct by prefix alone.
     */
    COURIER_EXEC_ORDERS_VIEW("courier.exec.orders.view"),
    COURIER_EXEC_REQUEST_CLICK("courier.exec.request.click"),
    COURIER_EXEC_TIME_CLICK("courier.exec.time.click"),
    COURIER_EXEC_ACCEPTED_VIEW("courier.exec.accepted.view"),
    COURIER_EXEC_BID_OFFERED_VIEW("courier.exec.bid_offered.view"),
    COURIER_EXEC_COURIER_ARRIVED_CLICK("courier.exec.courier_arrived.click"),
    COURIER_EXEC_DELIVERY_START_VIEW("courier.exec.delivery_start.view"),
    COURIER_EXEC_DELIVERY_CALL_CLICK("courier.exec.delivery_call.click"),
    COURIER_EXEC_COMPLETE_DELIVERY_CLICK("courier.exec.complete_delivery.click"),
    COURIER_EXEC_ORDERS_CLICK("courier.exec.orders.click"),
    COURIER_EXEC_BID_CLICK("courier.exec.bid.click"),
    COURIER_EXEC_BID_DIFF_CLICK("courier.exec.bid_diff.click"),
    COURIER_EXEC_BID_MISS_CLICK("courier.exec.bid_miss.click"),
    COURIER_EXEC_TIME_VIEW("courier.exec.time.view"),
    COURIER_EXEC_TIME_CANCEL_CLICK("courier.exec.time_cancel.click"),
    COURIER_EXEC_ORDER_START_VIEW("courier.exec.order_start.view"),
    COURIER_EXEC_ORDER_START_CANCEL_CLICK("courier.exec.order_start_cancel.click"),
    COURIER_EXEC_DELIVERY_START_GO_OUT_VIEW("courier.exec.delivery_start_go_out.view"),
    COURIER_EXEC_DELIVERY_START_CONTACT_CLICK("courier.exec.delivery_start_contact.click"),
    COURIER_EXEC_DELIVERY_START_COMPLETE_CLICK("courier.exec.delivery_start_complete.click"),
    COURIER_EXEC_RATE_TRIP_VIEW("courier.exec.rate_trip.view"),
    COURIER_EXEC_RATE_TRIP_CLICK("courier.exec.rate_trip.click"),
    COURIER_EXEC_ORDER_DONE_SERVER("courier.exec.order_done.server"),

    FIRST_OPEN_FACELIFT("first_open_facelift"),

    /**
     * The payment-method strings start with "city_default_methods_".
     * CITY_DEFAULT_METHODS_EMAIL_CLICK below is the exception: it emits
     * "city_payment_methods_email_click", so a prefix filter on "city_default_methods_" misses it.
     */
    CITY_DEFAULT_VIEW("city_default_view"),
    CITY_DEFAULT_CLICK("city_default_click"),
    CITY_OFFER_PRICE_ADD_CLICK("city_offer_price_add_click"),
    CITY_OFFER_PRICE_CHANGE_CLICK("city_offer_price_change_click"),
    CITY_OFFER_YOUR_PRICE_VIEW("city_offer_your_price_view"),
    CITY_OFFER_YOUR_PRICE_ENTER_CLICK("city_offer_your_price_enter_click"),
    CITY_OFFER_YOUR_PRICE_CHANGE_METHOD_CLICK("city_offer_your_price_change_method_click"),
    CITY_OFFER_YOUR_PRICE_DONE_CLICK("city_offer_your_price_done_click"),

    CITY_DEFAULT_METHODS_VIEW("city_default_methods_view"),
    CITY_DEFAULT_METHODS_BACK_CLICK("city_default_methods_back_click"),
    CITY_DEFAULT_METHODS_ADD_CLICK("city_default_methods_add_click"),
    CITY_DEFAULT_METHODS_ADD_DONE_CLICK("city_default_methods_add_done_click"),
    CITY_DEFAULT_METHODS_EDIT_DELETE_CLICK("city_default_methods_edit_delete_click"),
    CITY_DEFAULT_METHODS_EDIT_CLICK("city_default_methods_edit_click"),

    CITY_DEFAULT_METHODS_EDIT_VIEW("city_default_methods_edit_view"),
    CITY_DEFAULT_METHODS_EDIT_BACK_CLICK("city_default_methods_edit_back_click"),
    CITY_DEFAULT_METHODS_DELETE_VIEW("city_default_methods_delete_view"),
    CITY_DEFAULT_METHODS_DELETE_CLICK("city_default_methods_delete_click"),
    CITY_DEFAULT_METHODS_DELETE_ERROR_VIEW("city_default_methods_delete_error_view"),
    CITY_DEFAULT_METHODS_DELETE_SUCCESS_VIEW("city_default_methods_delete_success_view"),
    CITY_DEFAULT_METHODS_CHANGE_CLICK("city_default_methods_change_click"),
    /**
     * The two receipt-button constants sit inside the payment-method block but emit
     * "appcitymyorders_client_" names. Their place in the enum does not tie them to the
     * surrounding prefix.
     */
    APPCITYMYORDERS_CLIENT_RECEIPT_BUTTON_CLICK("appcitymyorders_client_receipt_button_click"),
    APPCITYMYORDERS_CLIENT_RETRY_RECEIPT_BUTTON_CLICK("appcitymyorders_client_retry_receipt_button_click"),
    CITY_DEFAULT_METHODS_EMAIL_VIEW("city_default_methods_email_view"),
    CITY_DEFAULT_METHODS_EMAIL_CLICK("city_payment_methods_email_click"),
    CITY_DEFAULT_METHODS_EMAIL_DONE_VIEW("city_default_methods_email_done_view"),
    CITY_ONBOARDING_CARD_VIEW("city_onboarding_card_view"),
    CITY_ONBOARDING_CARD_ADD_CLICK("city_onboarding_card_add_click"),

    CITY_CAR_DELIVERY_VIEW("city_car_delivery_view"),
    CITY_CAR_DELIVERY_CANCEL_CLICK("city_car_delivery_cancel_click"),
    DRIVER_CAR_DELIVERY_VIEW("driver_car_delivery_view"),
    DRIVER_CAR_DELIVERY_CALL_CLICK("driver_car_delivery_call_click"),

    /**
     * The driver constants in this group form names that can exceed four dotted segments, as in
     * "driver.sn.opened.accept.click". The names also mix plain outcome events, such as delivered
     * and ignore, with .view and .click events.
     */
    DRIVER_SN_DELIVERED("driver.sn.delivered"),
    DRIVER_SN_OPEN_VIEW("driver.sn.open.view"),
    DRIVER_SN_OPENED_ACCEPT_CLICK("driver.sn.opened.accept.click"),
    DRIVER_SN_OPENED_DECLINE_CLICK("driver.sn.opened.decline.click"),
    DRIVER_SN_OPENED_IGNORE("driver.sn.opened.ignore"),
    DRIVER_SN_ACCEPT_FAILED_VIEW("driver.sn.accept.failed.view"),
    DRIVER_SN_FAILED_OPEN("driver.sn.failed_open"),

    /**
     * Soft and hard update alerts each have one view constant and one constant per button. The
     * soft alert has a now and a later choice, while the hard alert has an update and a close
     * choice.
     */
    SOFT_UPDATE_ALERT_VIEW("soft_update.alert.view"),
    SOFT_UPDATE_ALERT_UPDATE_NOW_CLICK("soft_update.alert.update_now.click"),
    SOFT_UPDATE_ALERT_UPDATE_LATER_CLICK("soft_update.alert.update_later.click"),

    HARD_UPDATE_ALERT_VIEW("hard_update.alert.view"),
    HARD_UPDATE_ALERT_UPDATE_CLICK("hard_update.alert.update.click"),
    HARD_UPDATE_ALERT_CLOSE_CLICK("hard_update.alert.close.click"),

    /**
     * The client strings here use dots inside what are flat phrases, as in
     * "client.tooltip.bank_card.add_card.button.click". This gives six segments, the deepest in
     * the enum.
     */
    CLIENT_ORDER_DONE_C1("order_done_c1"),
    CLIENT_DEEPLINK_ORDER_CLICK("client.deeplink_order.click"),
    CLIENT_TOOLTIP_BANK_CARD_ADD_CARD_VIEW("client.tooltip.bank_card.add_card.view"),
    CLIENT_TOOLTIP_BANK_CARD_ADD_CARD_BUTTON_CLICK("client.tooltip.bank_card.add_card.button.click"),
    CLIENT_TOOLTIP_DISCOUNT_VIEW("client.tooltip.discount.view"),
    CLIENT_TOOLTIP_DISCOUNT_OK_BUTTON_CLICK("client.tooltip.discount.ok.button.click"),

    CLIENT_ORDER_FORM_DISCOUNT_BUTTON_CLICK("client.order_form.discount.button.click"),
    CLIENT_DISCOUNT_UIP_ADD_CARD_VIEW("client.discount_uip.add_card.view"),
    CLIENT_DISCOUNT_UIP_ADD_CARD_ADD_CARD_BUTTON_CLICK("client.discount_uip.add_card.add_card_button.click"),
    CLIENT_DISCOUNT_UIP_ADD_CARD_SKIP_BUTTON_CLICK("client.discount_uip.add_card.skip_button.click"),
    CLIENT_DISCOUNT_UIP_SELECT_CARD_VIEW("client.discount_uip.select_card.view"),
    CLIENT_DISCOUNT_UIP_SELECT_CARD_SELECT_CARD_BUTTON_CLICK("client.discount_uip.select_card.select_card_button.click"),
    CLIENT_DISCOUNT_UIP_SELECT_CARD_SKIP_BUTTON_CLICK("client.discount_uip.select_card.skip_button.click"),

    DRIVER_BACKGROUND_GEO_PERMISSION_VIEW("driver.background_geo_permission.view"),
    DRIVER_BACKGROUND_GEO_PERMISSION_SETTINGS_BUTTON_CLICK("driver.background_geo_permission.settings_button.click"),

    DRIVER_FEED_FILTER_VIEW("driver.feed_filter.view"),
    DRIVER_FEED_FILTER_CLICK("driver.feed_filter.click"),

    /**
     * The radar panel has separate empty and results view constants, so showing the panel reports
     * one or the other depending on which state the caller picks.
     */
    CLIENT_RADAR_PLUS_BUTTON_CLICK("client.radar.plus.button.click"),
    CLIENT_RADAR_MINUS_BUTTON_CLICK("client.radar.minus.button.click"),
    CLIENT_RADAR_DRIVERS_WATCHING_PANEL_EMPTY_VIEW("client.radar.drivers_watching_panel_empty.view"),
    CLIENT_RADAR_DRIVERS_WATCHING_PANEL_RESULTS_VIEW("client.radar.drivers_watching_panel_results.view"),
    CLIENT_RADAR_DETAILS_BUTTON_CLICK("client.radar.details.button.click"),
    CLIENT_RADAR_DETAILS_VIEW("client.radar.details.view"),
    CLIENT_RADAR_CANCEL_ORDER_BUTTON_CLICK("client.radar.cancel_order.button.click"),
    CLIENT_BID_DECLINE_BUTTON_CLICK("client.bid.decline.button.click"),
    CLIENT_BID_ACCEPT_BUTTON_CLICK("client.bid.accept.button.click"),
    CLIENT_RADAR_REPEAT_ORDER_BUTTON_CLICK("client.radar.repeat_order.button.click"),
    CLIENT_RADAR_REPEAT_ORDER_CANCEL_BUTTON_CLICK("client.radar.repeat_order.cancel.button.click"),

    /**
     * Each multibid action pairs a "_click" string with a bare string of the same stem. For
     * example, "driver_city_multibid_click" and "driver_city_multibid" are two distinct events.
     */
    DRIVER_CITY_MULTIBID_CLICK("driver_city_multibid_click"),
    DRIVER_CITY_MULTIBID("driver_city_multibid"),
    DRIVER_CITY_MULTIBID_RECALL_CLICK("driver_city_multibid_recall_click"),
    DRIVER_CITY_MULTIBID_RECALL("driver_city_multibid_recall"),
    DRIVER_CITY_MULTIBID_RECALL_CANCEL_CLICK("driver_city_multibid_recall_cancel_click"),
    DRIVER_CITY_MULTIBID_RECALL_ACCEPT_CLICK("driver_city_multibid_recall_accept_click"),

    CLIENT_CITY_PRICE_LANDMARK_VIEW("client_city_price_landmark_view"),
    CLIENT_CITY_PRICE_LANDMARK_CLICK("client_city_price_landmark_click"),

    CITY_CLIENT_REPEAT_ORDER_ACCEPT_CLICK("city.client.repeat_order_accept.click"),
    CITY_CLIENT_REPEAT_ORDER_CANCEL_CLICK("city.client.repeat_order_cancel.click"),

    /**
     * These strings combine an underscore prefix with dotted segments,
     * "driver_city.order_actions.<action>", which is a third naming form alongside the purely
     * dotted and purely flat ones.
     */
    DRIVER_CITY_ORDER_ACTIONS_OPEN("driver_city.order_actions.open"),
    DRIVER_CITY_ORDER_ACTIONS_HIDE("driver_city.order_actions.hide"),
    DRIVER_CITY_ORDER_ACTIONS_COMPLAINT("driver_city.order_actions.complaint"),

    CLIENT_PRICE_WRONG_PRICE_SHOW("client_price_wrong_price_show"),
    /**
     * This is the last constant, and the semicolon after it ends the constant list. A new constant
     * added at the end must move the semicolon after itself. The string carries a "_v2" suffix
     * that the identifier lacks.
     */
    USER_HAS_INSTALLED_FRENDI("user_has_installed_frendi_v2");

    /**
     * Built once from values() during class initialisation, which in an enum runs after every
     * constant above has been created, so the array is complete. Caching it avoids the fresh array
     * copy that each values() call returns, and the resulting list keeps declaration order.
     */
    private static final EnumEntries<AnalyticsEvent> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds the exact event name passed to the constructor. It is final and set only there, so
     * each constant's name is fixed for the life of the program.
     */
    @NotNull
    private final String value;

    /**
     * Stores the argument as given, with no trimming, case change or check for duplicates. Two
     * constants may therefore hold equal strings, as several in this enum do.
     */
    AnalyticsEvent(String value) {
        this.value = value;
    }

    /**
     * Returns the same cached list on every call rather than building a new one, so callers see
     * all constants in declaration order without paying for an array copy.
     */
    @NotNull
    public static EnumEntries<AnalyticsEvent> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the stored string untouched. For example, SIGNIN_OPEN_AUTH_VIEW yields
     * "sign_in.open_auth.view", never the identifier or a transformed form of it.
     */
    @Override
    @NotNull
    public String getEventName() {
        return value;
    }
}
