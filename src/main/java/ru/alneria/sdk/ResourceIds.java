/*
 * Regroups resource ids from R into nested classes by kind: view ids, theme attributes, colors,
 * drawables, layouts, plurals and strings. The outer class and each nested class have private
 * constructors, so only their static constants are used. Every constant copies the matching R
 * entry at class initialization, so a resource renamed or removed in R breaks compilation here.
 * The res and resources packages also have classes named ResourceIds, so an import must name the
 * right package.
 */
package ru.alneria.sdk;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ResourceIds {

    /**
     * View ids, used with findViewById. This class is named Ids, while R calls it id and the other
     * nested classes keep R's lower-case names.
     */
    public static final class Ids {
        public static final int dgisBriefPublicTransportCard = R.id.dgisBriefPublicTransportCard;
        public static final int dgisNavigatorZoomInButton = R.id.dgisNavigatorZoomInButton;
        public static final int dgisNavigatorZoomOutButton = R.id.dgisNavigatorZoomOutButton;
        public static final int dgisPublicTransportCardTransfers = R.id.dgisPublicTransportCardTransfers;
        private Ids() {}
    }

    /**
     * Theme attribute ids: the value is an attribute, not the resource itself. It has to be
     * resolved against the current theme, for example through Theme.resolveAttribute or
     * obtainStyledAttributes, to get what the theme assigns.
     */
    public static final class attr {
        public static final int dgis_negativeTextColor = R.attr.dgis_negativeTextColor;
        public static final int dgis_positiveTextColor = R.attr.dgis_positiveTextColor;
        private attr() {}
    }

    /**
     * Color resource ids, not colors. Turn one into an ARGB int with ContextCompat.getColor before
     * setting it on a view, since passing the id itself gives a wrong color.
     */
    public static final class color {
        public static final int dgis_card_text = R.color.dgis_card_text;
        public static final int dgis_card_text_dimmed = R.color.dgis_card_text_dimmed;
        public static final int dgis_public_transport_name_background = R.color.dgis_public_transport_name_background;
        private color() {}
    }

    /**
     * Drawable resource ids, loaded with ContextCompat.getDrawable or set on a view by id.
     */
    public static final class drawable {
        public static final int dgis_bullet_separator = R.drawable.dgis_bullet_separator;
        public static final int dgis_navigator_message_background = R.drawable.dgis_navigator_message_background;
        public static final int dgis_navigator_message_background_no_gps = R.drawable.dgis_navigator_message_background_no_gps;
        public static final int dgis_public_transport_name_background_first = R.drawable.dgis_public_transport_name_background_first;
        public static final int dgis_public_transport_name_background_last = R.drawable.dgis_public_transport_name_background_last;
        public static final int dgis_public_transport_name_background_last_dimmed = R.drawable.dgis_public_transport_name_background_last_dimmed;
        public static final int dgis_public_transport_name_background_single = R.drawable.dgis_public_transport_name_background_single;
        public static final int dgis_transport_aeroexpress = R.drawable.dgis_transport_aeroexpress;
        public static final int dgis_transport_bus = R.drawable.dgis_transport_bus;
        public static final int dgis_transport_cable_car = R.drawable.dgis_transport_cable_car;
        public static final int dgis_transport_combined = R.drawable.dgis_transport_combined;
        public static final int dgis_transport_funicular_railway = R.drawable.dgis_transport_funicular_railway;
        public static final int dgis_transport_light_metro = R.drawable.dgis_transport_light_metro;
        public static final int dgis_transport_mcc = R.drawable.dgis_transport_mcc;
        public static final int dgis_transport_mcd = R.drawable.dgis_transport_mcd;
        public static final int dgis_transport_metro = R.drawable.dgis_transport_metro;
        public static final int dgis_transport_monorail = R.drawable.dgis_transport_monorail;
        public static final int dgis_transport_premetro = R.drawable.dgis_transport_premetro;
        public static final int dgis_transport_shuttle_bus = R.drawable.dgis_transport_shuttle_bus;
        public static final int dgis_transport_suburban_train = R.drawable.dgis_transport_suburban_train;
        public static final int dgis_transport_tram = R.drawable.dgis_transport_tram;
        public static final int dgis_transport_trolleybus = R.drawable.dgis_transport_trolleybus;
        public static final int dgis_transport_waterway = R.drawable.dgis_transport_waterway;
        private drawable() {}
    }

    /**
     * Layout resource ids, passed to LayoutInflater.inflate.
     */
    public static final class layout {
        public static final int dgis_navigator_zoom_control = R.layout.dgis_navigator_zoom_control;
        public static final int dgis_public_transport_card = R.layout.dgis_public_transport_card;
        private layout() {}
    }

    /**
     * Plurals ids, read with Resources.getQuantityString. The count picks the form; where the text
     * has a placeholder, pass the count again as the format argument, e.g.
     * getQuantityString(dgis_stops, 3, 3).
     */
    public static final class plurals {
        public static final int dgis_stations = R.plurals.dgis_stations;
        public static final int dgis_stops = R.plurals.dgis_stops;
        private plurals() {}
    }

    /**
     * String resource ids, read with getString. Whether an entry takes format arguments is decided
     * by the string resource, not here.
     */
    public static final class string {
        public static final int dgis_direct_route = R.string.dgis_direct_route;
        public static final int dgis_get_off_after = R.string.dgis_get_off_after;
        public static final int dgis_h__hours = R.string.dgis_h__hours;
        public static final int dgis_km = R.string.dgis_km;
        public static final int dgis_m__meters = R.string.dgis_m__meters;
        public static final int dgis_min__minutes = R.string.dgis_min__minutes;
        public static final int dgis_navi_maneuver_exit_named = R.string.dgis_navi_maneuver_exit_named;
        public static final int dgis_navi_maneuver_exit_number = R.string.dgis_navi_maneuver_exit_number;
        public static final int dgis_navi_maneuver_next = R.string.dgis_navi_maneuver_next;
        public static final int dgis_navi_missing_gps = R.string.dgis_navi_missing_gps;
        public static final int dgis_navi_route_re_search = R.string.dgis_navi_route_re_search;
        public static final int dgis_on_foot_distance = R.string.dgis_on_foot_distance;
        public static final int dgis_route_finish = R.string.dgis_route_finish;
        public static final int dgis_route_start = R.string.dgis_route_start;
        public static final int dgis_you_have_arrived = R.string.dgis_you_have_arrived;
        private string() {}
    }

    /**
     * Private, as in each nested class, so nothing outside creates an instance of any of these
     * holders.
     */
    private ResourceIds() {}
}
