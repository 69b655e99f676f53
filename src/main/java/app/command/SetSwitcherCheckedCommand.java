/*
 * Immutable command carrying one boolean for a switcher's checked state. It is compared by value,
 * so two commands with the same flag are equal and hash alike.
 */
package app.command;

public final class SetSwitcherCheckedCommand implements app.command.LorvoVioPageContract {
    private final boolean checked;

    public SetSwitcherCheckedCommand(boolean isChecked) {
        this.checked = isChecked;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetSwitcherCheckedCommand)) return false;
        SetSwitcherCheckedCommand that = (SetSwitcherCheckedCommand) other;
        return this.checked == that.checked;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which keeps the hash consistent
        // with equals.
        return Boolean.hashCode(checked);
    }

    public java.lang.String toString() {
        return "SetSwitcherCheckedCommand(isChecked=" + checked + ")";
    }
}
