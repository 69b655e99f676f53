/*
 * Maps short names used by the chat code onto R.id values, each equal to the R.id entry it is
 * assigned from. The class holds no state.
 */
package chat;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Ids {
    /**
     * Ids of the chat button row, its container and its label.
     */
    public static final int chatButton = R.id.chatButton;
    public static final int chatButtonContainer = R.id.chatButtonContainer;
    public static final int chatButtonLabel = R.id.chatButtonLabel;
    public static final int icon = R.id.icon;
    public static final int infoContainer = R.id.infoContainer;
    /**
     * Ids of the parts of the info row: container, description, detail, icon, label and value.
     */
    public static final int infoDescription = R.id.infoDescription;
    public static final int infoDetail = R.id.infoDetail;
    public static final int infoIcon = R.id.infoIcon;
    public static final int infoLabel = R.id.infoLabel;
    public static final int infoValue = R.id.infoValue;
    public static final int menuCallSupport = R.id.menuCallSupport;
    /**
     * Ids of the participant row: avatar, badge container, container, header, icon, name and
     * progress.
     */
    public static final int participantAvatar = R.id.participantAvatar;
    public static final int participantBadgeContainer = R.id.participantBadgeContainer;
    public static final int participantContainer = R.id.participantContainer;
    public static final int participantHeader = R.id.participantHeader;
    public static final int participantIcon = R.id.participantIcon;
    public static final int participantName = R.id.participantName;
    public static final int participantProgress = R.id.participantProgress;
    public static final int primaryText = R.id.primaryText;
    /**
     * An int id, not a View, unlike the rootView fields of the binding classes.
     */
    public static final int rootView = R.id.rootView;
    public static final int secondaryText = R.id.secondaryText;
    public static final int subtitleContainer = R.id.subtitleContainer;
    public static final int subtitleLabel = R.id.subtitleLabel;
    public static final int subtitleText = R.id.subtitleText;
    public static final int supportChatContainer = R.id.supportChatContainer;
    public static final int titleView = R.id.titleView;

    /**
     * Private constructor, so the class cannot be instantiated and serves only as a holder of
     * constants.
     */
    private Ids() {}
}
