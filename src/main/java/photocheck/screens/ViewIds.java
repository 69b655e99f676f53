/*
 * Gathers view ids from R under constant names, in a class that cannot be instantiated. Each field
 * copies the R.id entry of the same name when the class initializes, so it always equals that
 * entry. Renaming or removing an id in R stops this class from compiling. The names match R
 * exactly, so upper-case and lower-case forms sit side by side.
 */
package photocheck.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int CAPTION_VIEW = R.id.CAPTION_VIEW;
    public static final int IMAGE_VIEW = R.id.IMAGE_VIEW;
    public static final int SELECTION_VIEW = R.id.SELECTION_VIEW;
    public static final int TEXT_VIEW = R.id.TEXT_VIEW;
    public static final int action_button = R.id.action_button;
    public static final int back_button = R.id.back_button;
    public static final int cell_icon = R.id.cell_icon;
    public static final int close_button = R.id.close_button;
    /**
     * This is the app's own R.id.content, not android.R.id.content; the two are distinct ids and
     * find different views.
     */
    public static final int content = R.id.content;
    public static final int detail_view = R.id.detail_view;
    public static final int first_container = R.id.first_container;
    public static final int footer_view = R.id.footer_view;
    /**
     * Shares its name with LayoutIds.fragment_container, but this one is the view id from R.id,
     * not the layout from R.layout, so the two must not be swapped.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int image_view = R.id.image_view;
    public static final int info_icon = R.id.info_icon;
    public static final int info_list = R.id.info_list;
    public static final int info_subtitle = R.id.info_subtitle;
    public static final int info_title = R.id.info_title;
    public static final int main_layout = R.id.main_layout;
    public static final int primary_button = R.id.primary_button;
    public static final int recycler_view = R.id.recycler_view;
    public static final int scroll_view = R.id.scroll_view;
    public static final int second_container = R.id.second_container;
    public static final int secondary_button = R.id.secondary_button;
    public static final int sheet_button = R.id.sheet_button;
    public static final int sheet_icon = R.id.sheet_icon;
    public static final int sheet_subtitle = R.id.sheet_subtitle;
    public static final int sheet_title = R.id.sheet_title;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int title_view = R.id.title_view;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_action_button = R.id.toolbar_action_button;
    public static final int toolbar_image = R.id.toolbar_image;
    public static final int toolbar_title = R.id.toolbar_title;

    /**
     * Private, so the class only holds constants and nothing outside it creates an instance.
     */
    private ViewIds() {}
}
