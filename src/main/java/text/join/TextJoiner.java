/*
 * Joins list elements into a String with a separator, a prefix, a postfix, an optional element
 * limit with a truncation marker and an optional per-element transform. joinToString$default fills
 * in defaults from a bit mask, joinToString supplies a StringBuilder, joinTo writes the pieces in
 * order, and appendElement turns each element into text.
 */
package text.join;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class TextJoiner {
    /**
     * Without a transform, null and CharSequence values go through append(CharSequence), so a null
     * element is written by StringBuilder as the text "null"; a Character is appended as one char
     * and anything else through String.valueOf.
     */
    private static final void appendElement(Appendable appendable, Object obj, Function1 function1) throws IOException {
        if (function1 != null) {
            appendable.append((CharSequence) function1.invoke(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(String.valueOf(obj));
        }
    }

    private static final Appendable joinTo(List list, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1) {
        try {
            appendable.append(charSequence2);
            int size = list.size();
            // count is raised before the separator is written, so a separator goes before every
            // element but the first and also before the truncation marker. Example: [a, b, c] with
            // ", ", limit 2 and "..." gives "a, b, ..."; limit 0 gives "..."; a negative limit
            // never truncates.
            int count = 0;
            for (int index = 0; index < size; index++) {
                Object obj = list.get(index);
                if (++count > 1) {
                    appendable.append(charSequence);
                }
                if (i >= 0 && count > i) {
                    break;
                }
                appendElement(appendable, obj, function1);
            }
            if (i >= 0 && count > i) {
                appendable.append(charSequence4);
            }
            appendable.append(charSequence3);
            return appendable;
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged; the throw keyword only satisfies the
            // compiler, since rethrowUnchecked never returns.
            throw rethrowUnchecked(throwable);
        }
    }

    // Bits of i2 mark which arguments take their default value.
    public static String joinToString$default(List list, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object obj) {
        // Example: i2 = 62 keeps the given separator and defaults the rest, giving an empty prefix
        // and postfix, no limit, "..." and no transform.
        return joinToString(list, (i2 & 1) != 0 ? ", " : charSequence, (i2 & 2) != 0 ? "" : charSequence2, (i2 & 4) != 0 ? "" : charSequence3, (i2 & 8) != 0 ? -1 : i, (i2 & 16) != 0 ? "..." : charSequence4, (i2 & 32) != 0 ? null : function1);
    }

    public static final String joinToString(List list, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1) {
        return ((StringBuilder) joinTo(list, new StringBuilder(), charSequence, charSequence2, charSequence3, i, charSequence4, function1)).toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
