/*
 * Adds to the file-writing encoder contract a method that yields a Glide EncodeStrategy from
 * options.
 */
package app.image.config;

import com.bumptech.glide.load.EncodeStrategy;

public interface BitmapEncoder extends FileEncoder {
    EncodeStrategy createEncoder(Options options);
}
