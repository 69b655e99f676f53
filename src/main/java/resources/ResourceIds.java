package resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ResourceIds {
    public static final int agentJoinedChat = R.string.agentJoinedChat;
    public static final int callButtonText = R.string.callButtonText;
    public static final int camera_permission_reason = R.string.camera_permission_reason;
    public static final int chatInQueue = R.string.chatInQueue;
    public static final int defaultButtonText = R.string.defaultButtonText;
    public static final int fileSendingAvailable = R.string.fileSendingAvailable;
    public static final int fileSendingUnavailable = R.string.fileSendingUnavailable;
    public static final int messenger_authority = R.string.messenger_authority;
    public static final int positiveButtonText = R.string.positiveButtonText;
    public static final int transferToButtonInitiated = R.string.transferToButtonInitiated;

    private ResourceIds() {}
}
