package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class LayoutIds {
    public static final int avatar_view5 = R.layout.avatar_view5;
    public static final int button_card = R.layout.button_card;
    public static final int edit_text = R.layout.edit_text;
    public static final int popup_emoji_reactions = R.layout.popup_emoji_reactions;
    public static final int ride_card5 = R.layout.ride_card5;
    public static final int ride_card_content = R.layout.ride_card_content;
    public static final int ride_card_skeleton = R.layout.ride_card_skeleton;

    private LayoutIds() {}
}
