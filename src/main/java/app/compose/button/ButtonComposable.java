/*
 * Captures every argument of one button call so that the call can be repeated later. The
 * constructor stores the arguments in final fields, and invoke passes them back to ButtonKt.button
 * in the same order, together with the Composer and Integer it receives as its two function
 * arguments. No field changes after construction, so each invoke repeats an identical call.
 */
package app.compose.button;

import androidx.compose.runtime.Composer;

import app.modifier.Modifier;

import app.ui.loader.LoaderStyle;

import binding.BindingInflater;

import colors.ButtonColors;

import elevation.ButtonElevation;

import graphics.Shape;

import layout.PaddingValues;

import slots.BorderSlot;
import slots.ContentSlot;

import text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implemented as a raw Function2, so it can go wherever a two-argument Kotlin function is
 * expected; the argument types are checked only by the casts in invoke.
 */
public final class ButtonComposable implements Function2 {
    public final int columnCount;
    public final PaddingValues contentPadding;
    public final long backgroundColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonColors colors;
    public final BorderSlot border;
    public final Shape shape;
    public final ContentSlot content;
    public final String text;
    public final TextStyle textStyle;
    public final Integer minWidth;
    public final Integer maxWidth;
    public final float paddingHorizontal;
    public final float paddingVertical;
    public final boolean loading;
    public final LoaderStyle loaderStyle;
    public final BindingInflater bindingInflater;
    public final int rowCount;
    public final int spacing;

    /**
     * Each argument is stored as given, with no null checks; minWidth and maxWidth are boxed
     * Integers and may be null.
     */
    public ButtonComposable(Function0 onClick, Modifier modifier, boolean enabled, ButtonColors colors, BorderSlot border, Shape shape, ButtonElevation elevation, ContentSlot content, PaddingValues contentPadding, String text, TextStyle textStyle, Integer minWidth, Integer maxWidth, float paddingHorizontal, float paddingVertical, long backgroundColor, boolean loading, LoaderStyle loaderStyle, BindingInflater bindingInflater, int rowCount, int columnCount, int spacing) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.border = border;
        this.shape = shape;
        this.content = content;
        this.contentPadding = contentPadding;
        this.text = text;
        this.textStyle = textStyle;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
        this.backgroundColor = backgroundColor;
        this.loading = loading;
        this.loaderStyle = loaderStyle;
        this.bindingInflater = bindingInflater;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.spacing = spacing;
    }

    /**
     * The first argument must be a Composer and the second an Integer or null; anything else
     * throws ClassCastException before button runs. Whatever button returns is returned unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonKt.button(this.onClick, this.modifier, this.enabled, this.colors, this.border, this.shape, null, this.content, this.contentPadding, this.text, this.textStyle, this.minWidth, this.maxWidth, this.paddingHorizontal, this.paddingVertical, this.backgroundColor, this.loading, this.loaderStyle, this.bindingInflater, this.rowCount, this.columnCount, this.spacing, (Composer) obj, (Integer) obj2);
    }
}
