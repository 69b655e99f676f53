/*
 * Groups three fixed public int constants in an abstract holder class.
 */
package app.ids;

public abstract class ViewIds {
    public static final int firstId = 2131362937;
    public static final int secondId = 2131363795;
    public static final int thirdId = 2131364072;
}
