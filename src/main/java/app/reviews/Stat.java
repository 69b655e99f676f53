/*
 * Immutable value holding five int counts. Equality and hashing cover all five fields, so two
 * instances with equal counts are interchangeable as map keys or set members.
 */
package app.reviews;

public final class Stat {
    private final int one;
    private final int two;
    private final int three;
    private final int four;
    private final int five;

    public Stat(int one, int two, int three, int four, int five) {
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.five = five;
    }

    public int getOne() { return one; }

    public int getTwo() { return two; }

    public int getThree() { return three; }

    public int getFour() { return four; }

    public int getFive() { return five; }

    @Override
    public boolean equals(Object other) {
        // The instanceof check that follows also makes equals(null) return false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stat)) {
            return false;
        }
        Stat stat = (Stat) other;
        if (one != stat.one) {
            return false;
        }
        if (two != stat.two) {
            return false;
        }
        if (three != stat.three) {
            return false;
        }
        if (four != stat.four) {
            return false;
        }
        return five == stat.five;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31, first field outermost. Stat(1,0,0,0,0) hashes to
        // 31^4 = 923521, while Stat(0,0,0,0,1) hashes to 1, so field order matters. Large counts
        // overflow and wrap silently, which changes only the distribution.
        return (((Integer.hashCode(one) * 31 + Integer.hashCode(two)) * 31 + Integer.hashCode(three)) * 31 + Integer.hashCode(four))
                * 31 + Integer.hashCode(five);
    }

    public String toString() {
        return "Stat(one=" + one + ", two=" + two + ", three=" + three + ", four=" + four + ", five=" + five + ")";
    }
}
