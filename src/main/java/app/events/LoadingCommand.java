/*
 * UI event that carries one visibility flag and has value equality, so two commands with the same
 * flag compare equal and hash alike.
 */
package app.events;

public final class LoadingCommand extends UiEvent {
    private final boolean visible;

    public LoadingCommand(boolean visible) {
        super(null);
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoadingCommand)) return false;
        LoadingCommand that = (LoadingCommand) other;
        // Only the flag is compared, so the null given to the superclass plays no part in
        // equality.
        return this.visible == that.visible;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, which matches equals.
        return Boolean.hashCode(visible);
    }

    @Override
    public final String toString() {
        return "LoadingCommand(isVisible=" + visible + ')';
    }
}
