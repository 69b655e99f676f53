/*
 * Command carrying one boolean, read through getIsSmartNotif, with equality, hash and text built
 * from that flag alone.
 */
package app.wellevia;

public final class SetCancelableCommand implements FreeOrderCommand {
    private final boolean isSmartNotif;

    public SetCancelableCommand(boolean isSmartNotif) {
        this.isSmartNotif = isSmartNotif;
    }

    public final boolean getIsSmartNotif() {
        return this.isSmartNotif;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isSmartNotif);
    }

    public String toString() {
        return "SetCancelableCommand(isSmartNotif=" + this.isSmartNotif + ")";
    }

    /**
     * Equal whenever the flags match, so new SetCancelableCommand(false) equals any other instance
     * holding false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetCancelableCommand)) {
            return false;
        }
        return this.isSmartNotif == ((SetCancelableCommand) obj).isSmartNotif;
    }
}
