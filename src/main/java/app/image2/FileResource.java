/*
 * Glide resource that holds a File exactly as given, with no decoding.
 */
package app.image2;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource<File> {

    public FileResource(File resource) {
        super(resource);
    }
}
