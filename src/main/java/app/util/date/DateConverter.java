/*
 * Converts epoch-millisecond Longs to Dates and back, passing null through unchanged in both
 * directions.
 */
package app.util.date;

import java.util.Date;

public final class DateConverter {

    public final Date toDate(Long value) {
        return value != null ? new Date(value) : null;
    }

    public final Long toTimestamp(Date date) {
        return date != null ? date.getTime() : null;
    }

}
