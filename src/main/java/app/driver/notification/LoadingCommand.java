/*
 * Command holding one visibility flag, whose equality, hash and text all derive from that flag
 * alone.
 */
package app.driver.notification;

public final class LoadingCommand extends SwitcherStateBase {
    private final boolean isVisible;

    public LoadingCommand(boolean isVisible) {
        super(null);
        this.isVisible = isVisible;
    }

    public final boolean getIsVisible() {
        return this.isVisible;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isVisible);
    }

    public String toString() {
        return "LoadingCommand(isVisible=" + this.isVisible + ")";
    }

    /**
     * Two distinct objects with the same flag are equal, so new LoadingCommand(true) equals
     * another new LoadingCommand(true).
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingCommand)) {
            return false;
        }
        return this.isVisible == ((LoadingCommand) obj).isVisible;
    }
}
