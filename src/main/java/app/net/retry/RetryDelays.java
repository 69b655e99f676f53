package app.net.retry;

import kotlin.random.Random;
import kotlin.ranges.RangesKt;

public final class RetryDelays {
    private RetryDelays() {}

    public static final RetryDelays INSTANCE = new RetryDelays();

    public final long delayMillis(int attempt) {
        // exponential growth capped at 10s, plus up to 500ms jitter
        long base = (long) (1000L * Math.pow(4.0, attempt));
        long jitter = Random.Default.nextLong(500L);
        // Attempt 0 gives 1000 ms, 1 gives 4000, 2 onward capped at 10000; jitter adds 0 to 499
        // ms.
        return RangesKt.coerceAtMost(base, 10_000L) + jitter;
    }
}
