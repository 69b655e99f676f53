/*
 * Gathers view ids from R.id under the names the code here uses, grouped by prefix: actions_,
 * bannerCardContent_, button_card_, chipArea, edit_text_, reaction_, skeleton_ and statusView.
 * Each is used to find a child view in an inflated hierarchy; findViewById returns null when the
 * id is absent from the tree searched, and the caller's expected view type must match the real
 * view or the cast fails. Another class named ViewIds lives in app.resources3, so code that needs
 * both must qualify one by its package.
 */
package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    /**
     * The four actions_ ids name a divider, a primary button and subtitle and title texts; the
     * field names match R's, so a rename in XML must be carried here too.
     */
    public static final int actions_divider = R.id.actions_divider;
    public static final int actions_primary_button = R.id.actions_primary_button;
    public static final int actions_subtitle_text_view = R.id.actions_subtitle_text_view;
    public static final int actions_title_text_view = R.id.actions_title_text_view;
    /**
     * The bannerCardContent_ group holds twelve ids, from images and texts to barriers and
     * spacers; all resolve in the one R.id namespace shared by every layout, so the same id may
     * appear in several layouts.
     */
    public static final int bannerCardContent_background_image_view = R.id.bannerCardContent_background_image_view;
    public static final int bannerCardContent_banner_image_view = R.id.bannerCardContent_banner_image_view;
    public static final int bannerCardContent_bottom_barrier = R.id.bannerCardContent_bottom_barrier;
    public static final int bannerCardContent_bottom_spacer = R.id.bannerCardContent_bottom_spacer;
    public static final int bannerCardContent_button = R.id.bannerCardContent_button;
    public static final int bannerCardContent_icon_image_view = R.id.bannerCardContent_icon_image_view;
    public static final int bannerCardContent_round_icon_image_view = R.id.bannerCardContent_round_icon_image_view;
    public static final int bannerCardContent_round_icon_view = R.id.bannerCardContent_round_icon_view;
    public static final int bannerCardContent_subtitle_text_view = R.id.bannerCardContent_subtitle_text_view;
    public static final int bannerCardContent_title_text_view = R.id.bannerCardContent_title_text_view;
    public static final int bannerCardContent_top_barrier = R.id.bannerCardContent_top_barrier;
    public static final int bannerCardContent_top_spacer = R.id.bannerCardContent_top_spacer;
    /**
     * Three button_card_ ids: action button, icon image and text.
     */
    public static final int button_card_action_button = R.id.button_card_action_button;
    public static final int button_card_icon_image_view = R.id.button_card_icon_image_view;
    public static final int button_card_text_view = R.id.button_card_text_view;
    /**
     * The four chipArea ids use camelCase like R's entries, unlike the snake_case groups around
     * them.
     */
    public static final int chipAreaGroup = R.id.chipAreaGroup;
    public static final int chipAreaHelpText = R.id.chipAreaHelpText;
    public static final int chipAreaLabel = R.id.chipAreaLabel;
    public static final int chipAreaScroll = R.id.chipAreaScroll;
    /**
     * The thirteen edit_text_ ids run to edit_text_start_icon; a lookup returns the first matching
     * view in a depth-first search of the tree, so search from the right parent when several such
     * fields share a screen.
     */
    public static final int edit_text_box = R.id.edit_text_box;
    public static final int edit_text_counter = R.id.edit_text_counter;
    public static final int edit_text_custom_end = R.id.edit_text_custom_end;
    public static final int edit_text_custom_start = R.id.edit_text_custom_start;
    public static final int edit_text_end_button = R.id.edit_text_end_button;
    public static final int edit_text_help = R.id.edit_text_help;
    public static final int edit_text_icon_image_view = R.id.edit_text_icon_image_view;
    public static final int edit_text_input = R.id.edit_text_input;
    public static final int edit_text_label = R.id.edit_text_label;
    public static final int edit_text_masked_input = R.id.edit_text_masked_input;
    public static final int edit_text_select_container = R.id.edit_text_select_container;
    public static final int edit_text_spinner = R.id.edit_text_spinner;
    public static final int edit_text_start_icon = R.id.edit_text_start_icon;
    /**
     * Three reaction_ ids, kept in alphabetical order rather than any on-screen order.
     */
    public static final int reaction_down = R.id.reaction_down;
    public static final int reaction_thumb = R.id.reaction_thumb;
    public static final int reaction_up = R.id.reaction_up;
    /**
     * The eleven skeleton_ ids include four guidelines, start, end, top and bottom, listed apart
     * from them only by sorting.
     */
    public static final int skeleton_buttons_flow = R.id.skeleton_buttons_flow;
    public static final int skeleton_first_button = R.id.skeleton_first_button;
    public static final int skeleton_guideline_bottom = R.id.skeleton_guideline_bottom;
    public static final int skeleton_guideline_end = R.id.skeleton_guideline_end;
    public static final int skeleton_guideline_start = R.id.skeleton_guideline_start;
    public static final int skeleton_guideline_top = R.id.skeleton_guideline_top;
    public static final int skeleton_icon_image_view = R.id.skeleton_icon_image_view;
    public static final int skeleton_icon_skeleton_layout = R.id.skeleton_icon_skeleton_layout;
    public static final int skeleton_second_button = R.id.skeleton_second_button;
    public static final int skeleton_subtitle_text_view = R.id.skeleton_subtitle_text_view;
    public static final int skeleton_title_text_view = R.id.skeleton_title_text_view;
    /**
     * Five statusView ids, again camelCase as in R.
     */
    public static final int statusViewButton = R.id.statusViewButton;
    public static final int statusViewIcon = R.id.statusViewIcon;
    public static final int statusViewImage = R.id.statusViewImage;
    public static final int statusViewSubtitle = R.id.statusViewSubtitle;
    public static final int statusViewTitle = R.id.statusViewTitle;

    /**
     * Private so the class is used only through its static fields.
     */
    private ViewIds() {}
}
