/*
 * Stateless command with one shared INSTANCE, and the private constructor stops other code from
 * making more.
 */
package app.command;

public final class ShowConfirmDialogCommand implements app.command.LorvoVioPageContract {
    public static final ShowConfirmDialogCommand INSTANCE = new ShowConfirmDialogCommand();

    private ShowConfirmDialogCommand() {
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ShowConfirmDialogCommand;
    }

    public int hashCode() {
        // A fixed hash, so every instance hashes the same, consistent with equals.
        return -1633923401;
    }

    public java.lang.String toString() {
        return "ShowConfirmDialogCommand";
    }
}
