/*
 * Decoder that accepts any source and wraps it, cast to File, in a FileResource. Width, height and
 * options are ignored, so no file is read or resized.
 */
package app.image2;

import app.image.config.Options;
import app.image.config.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileStreamDecoder implements ResourceDecoder {

    @Override
    public boolean canDecode(Object source, Options options) {
        // A source that is not a File fails the cast with ClassCastException.
        return canDecodeFile((File) source, options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return decodeFile((File) source, width, height, options);
    }

    public Resource decodeFile(File source, int width, int height, Options options) {
        return new FileResource(source);
    }

    public boolean canDecodeFile(File source, Options options) {
        return true;
    }
}
