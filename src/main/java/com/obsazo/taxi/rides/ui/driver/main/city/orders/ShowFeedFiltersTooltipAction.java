/*
 * A singleton action with no data. toString returns a fixed label, hashCode a fixed constant, and
 * equals accepts any instance of this final class.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class ShowFeedFiltersTooltipAction implements LorvoVioOrdersAction {
    public static final ShowFeedFiltersTooltipAction INSTANCE = new ShowFeedFiltersTooltipAction();

    private ShowFeedFiltersTooltipAction() {
    }

    public String toString() {
        return "ShowFeedFiltersTooltip";
    }

    public int hashCode() {
        return -655369131;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            // Because the class is final, the instanceof test matches only this type.
            return !(o instanceof ShowFeedFiltersTooltipAction) ? false : true;
        }
    }
}
