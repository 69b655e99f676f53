/*
 * Two color spaces, sRGB and Display P3, given as plain enum constants.
 */
package app.image.config;

public enum ColorSpace {
    SRGB,

    DISPLAY_P3,
}
