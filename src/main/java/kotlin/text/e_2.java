/*
 * Regex helpers whose public a to d methods forward to private ones. a calls Matcher.find from an
 * index, and b requires a whole-input match. Each returns null on failure, or a d_2 built from the
 * matcher and input. c and d pass a match's or a group's start and end to kotlin.ranges.d_2.r.
 */
package kotlin.text;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

public abstract class e_2 {
    private static final MatchResult e(Matcher matcher, int from, CharSequence charSequence) {
        // Matcher.find(int) resets the matcher first and throws IndexOutOfBoundsException when
        // from is negative or past the input length.
        return !matcher.find(from) ? null : new d_2(matcher, charSequence);
    }

    private static final MatchResult f(Matcher matcher, CharSequence charSequence) {
        return !matcher.matches() ? null : new d_2(matcher, charSequence);
    }

    private static final IntRange g(java.util.regex.MatchResult matchResult) {
        return kotlin.ranges.d_2.r(matchResult.start(), matchResult.end());
    }

    private static final IntRange h(java.util.regex.MatchResult matchResult, int groupIndex) {
        return kotlin.ranges.d_2.r(matchResult.start(groupIndex), matchResult.end(groupIndex));
    }

    public static final MatchResult a(Matcher matcher, int from, CharSequence charSequence) {
        return e(matcher, from, charSequence);
    }

    public static final MatchResult b(Matcher matcher, CharSequence charSequence) {
        return f(matcher, charSequence);
    }

    public static final IntRange c(java.util.regex.MatchResult matchResult) {
        return g(matchResult);
    }

    public static final IntRange d(java.util.regex.MatchResult matchResult, int groupIndex) {
        return h(matchResult, groupIndex);
    }
}
