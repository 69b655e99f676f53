package chat;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DrawableIds {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;

    private DrawableIds() {}
}
