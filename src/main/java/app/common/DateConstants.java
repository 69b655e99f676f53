/*
 * Holds date constants built once in a static initializer: an epoch-zero Instant, start- and
 * end-of-day times, a year-zero date and a UTC formatter. Only the formatter is reachable from
 * outside, and only through getUtcFormat.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalTime;

public abstract class DateConstants {

    private static final Instant zeroDuration;
    private static final LocalTime endOfDay;
    private static final LocalTime startOfDay;
    private static final LocalDate minDate;
    private static final SimpleDateFormat utcFormat;

    static {
        zeroDuration = Instant.Companion.fromEpochMilliseconds(0L);
        endOfDay = new LocalTime(23, 59, 59, 0);
        startOfDay = new LocalTime(0, 0, 0, 0);
        minDate = new LocalDate(0, 1, 1);
        // The quoted Z is literal text, so formatted output is UTC only because of the time zone
        // set on the next line.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcFormat = simpleDateFormat;

    }

    public static final SimpleDateFormat getUtcFormat() {
        // A copy for each caller: SimpleDateFormat is not thread-safe, and the chat's responses are parsed on several threads at once.
        return (SimpleDateFormat) utcFormat.clone();
    }

}
