package app.image.config;

/**
 * A FileEncoder that also picks an EncodeStrategy from the options.
 */
public interface BitmapEncoder extends FileEncoder {
    EncodeStrategy createEncoder(Options options);
}
