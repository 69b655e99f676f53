/*
 * An action carrying a client id. Two instances are equal exactly when their ids match, and
 * hashCode is Long.hashCode of that id, so equal actions hash alike.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class ShowBlackListDialogAction implements LorvoVioOrdersAction {
    private final long clientId;

    public ShowBlackListDialogAction(long clientId) {
        this.clientId = clientId;
    }

    public final long getClientId() {
        return clientId;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ShowBlackListDialogAction)) {
            return false;
        } else {
            ShowBlackListDialogAction other = (ShowBlackListDialogAction)o;
            return this.clientId == other.clientId;
        }
    }

    public int hashCode() {
        return Long.hashCode(this.clientId);
    }

    public String toString() {
        // The printed label drops the Action suffix: a clientId of 42 prints as
        // ShowBlackListDialog(clientId=42).
        return "ShowBlackListDialog(clientId=" + this.clientId + ")";
    }
}
