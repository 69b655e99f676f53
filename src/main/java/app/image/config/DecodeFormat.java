/*
 * Two preferred bitmap pixel formats, where DEFAULT aliases the ARGB_8888 choice.
 */
package app.image.config;

public enum DecodeFormat {
    PREFER_ARGB_8888,

    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
