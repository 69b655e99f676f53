/*
 * TenderEvent carrying one flag, show. Instances with the same flag are equal and hash alike, so a
 * new ShowLoader(true) equals any other ShowLoader(true).
 */
package lorvovio.tender;

public final class ShowLoader implements TenderEvent {
    public ShowLoader(boolean show) {
        this.show = show;
    }

    public final boolean getShow() {
        return show;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ShowLoader)) {
            return false;
        } else {
            ShowLoader other = (ShowLoader) obj;
            return show == other.show;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(show);
    }

    public String toString() {
        return "ShowLoader(show=" + show + ")";
    }

    private final boolean show;
}
