/*
 * Stores the arguments of a style-based button call and replays them: invoke forwards every stored
 * field to StyledButtonKt.button in constructor order, with the Composer and Integer taken from
 * its two function arguments. Unlike ButtonComposable, shape, sizes and text style arrive bundled
 * in a single ButtonStyle.
 */
package app.compose.button;

import androidx.compose.runtime.Composer;

import app.modifier.Modifier;

import colors.ButtonColors;

import elevation.ButtonElevation;

import layout.PaddingValues;

import slots.BorderSlot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonStyledComposable implements Function2 {
    public final Function0 onClick;
    /**
     * Holds the Modifier passed to the constructor, whatever its name suggests; it goes out as the
     * second argument of button.
     */
    public final Modifier interactionSource;
    public final boolean enabled;
    public final ButtonColors colors;
    public final BorderSlot border;
    public final ButtonStyle style;
    public final PaddingValues contentPadding;
    public final String label;
    public final Integer minWidth;
    public final Integer maxWidth;
    public final boolean loading;
    public final int rowCount;
    public final int columnCount;
    public final int spacing;

    public ButtonStyledComposable(Function0 onClick, Modifier modifier, boolean enabled, ButtonColors colors,
                                  BorderSlot border, ButtonElevation elevation, ButtonStyle style, PaddingValues contentPadding, String label, Integer minWidth, Integer maxWidth, boolean loading, int rowCount, int columnCount, int spacing) {
        this.onClick = onClick;
        this.interactionSource = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.border = border;
        this.style = style;
        this.contentPadding = contentPadding;
        this.label = label;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.loading = loading;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.spacing = spacing;
    }

    /**
     * The casts require a Composer and an Integer or null; any other argument type throws
     * ClassCastException before button runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return StyledButtonKt.button(this.onClick, this.interactionSource, this.enabled, this.colors, this.border, null, this.style, this.contentPadding, this.label, this.minWidth, this.maxWidth, this.loading, this.rowCount, this.columnCount, this.spacing, (Composer) obj, (Integer) obj2);
    }
}
