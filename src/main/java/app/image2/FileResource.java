package app.image2;

import app.image.resource.BaseResource;

import java.io.File;

public class FileResource extends BaseResource {

    /**
     * Wraps the given file as-is. Nothing is opened or read here.
     */
    public FileResource(File resource) {
        super(resource);
    }
}
