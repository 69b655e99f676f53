/*
 * Singleton that wraps a Typeface in a TypefaceSpan; that constructor exists only from Android API
 * level 28.
 */
package text.render;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import org.jetbrains.annotations.NotNull;

final class TypefaceSpanFactory {
    public static final TypefaceSpanFactory INSTANCE = new TypefaceSpanFactory();

    private TypefaceSpanFactory() {
    }

    @NotNull
    public final TypefaceSpan create(@NotNull Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
