/*
 * A singleton action with no data. toString and hashCode return fixed values, so every instance
 * prints and hashes the same way.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class ShowManualLocationTooltipAction implements LorvoVioOrdersAction {
    public static final ShowManualLocationTooltipAction INSTANCE = new ShowManualLocationTooltipAction();

    private ShowManualLocationTooltipAction() {
    }

    public String toString() {
        return "ShowManualLocationTooltip";
    }

    public int hashCode() {
        return -1904583687;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // The class is final, so instanceof admits only this type, and any instance of it, not
            // just INSTANCE, compares equal.
            return !(o instanceof ShowManualLocationTooltipAction) ? false : true;
        }
    }
}
