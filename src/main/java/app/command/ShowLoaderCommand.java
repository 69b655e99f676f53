/*
 * Immutable command that tells the page to show or hide a loader, compared by its show flag.
 */
package app.command;

public final class ShowLoaderCommand implements app.command.LorvoVioPageContract {
    private final boolean show;

    public ShowLoaderCommand(boolean show) {
        this.show = show;
    }

    public final boolean isShow() {
        return this.show;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowLoaderCommand)) return false;
        ShowLoaderCommand that = (ShowLoaderCommand) other;
        // Equality rests only on show, so ShowLoaderCommand(true) equals any other
        // ShowLoaderCommand(true), and hashCode agrees with it.
        return this.show == that.show;
    }

    public int hashCode() {
        return Boolean.hashCode(show);
    }

    public java.lang.String toString() {
        return "ShowLoaderCommand(show=" + show + ")";
    }
}
