/*
 * An action holding one boolean, show. equals and hashCode follow only that flag, so by equality
 * there are just two distinct values.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

public final class ShowProgressAction implements LorvoVioOrdersAction {
    private final boolean show;

    public ShowProgressAction(boolean show) {
        this.show = show;
    }

    public final boolean getShow() {
        return this.show;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ShowProgressAction)) {
            return false;
        } else {
            ShowProgressAction other = (ShowProgressAction)o;
            // Instances with the same flag are interchangeable, for example as keys.
            return this.show == other.show;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(this.show);
    }

    public String toString() {
        // With show set to false, this prints ShowProgress(show=false).
        return "ShowProgress(show=" + this.show + ")";
    }
}
