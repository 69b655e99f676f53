/*
 * Holds one public array of three fixed int values in an abstract class.
 */
package screens;

public abstract class ResourceIdArrays {
    public static final int[] resourceIds = {2130970308, 2130970309, 2130970310};
}
