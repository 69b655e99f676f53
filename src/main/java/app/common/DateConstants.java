package app.common;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import rj.a_2;
import rj.b_2;
import rj.c_2;

public abstract class DateConstants {

    private static final a_2 zeroDuration;
    private static final c_2 endOfDay;
    private static final c_2 startOfDay;
    private static final b_2 minDate;
    private static final SimpleDateFormat utcFormat;

    static {
        zeroDuration = a_2.Companion.b(0L);
        endOfDay = new c_2(23, 59, 59, 0, 8, null);
        startOfDay = new c_2(0, 0, 0, 0, 12, null);
        minDate = new b_2(0, 1, 1);
        // The 'Z' in the pattern is literal text. It is only correct because the zone is set to
        // UTC on the next line. Locale.ENGLISH keeps the digits and separators the same whatever
        // the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // For example, epoch millisecond 0 formats as 1970-01-01T00:00:00.000Z.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcFormat = simpleDateFormat;

    }

    public static final SimpleDateFormat getUtcFormat() {
        return utcFormat;
    }

}
