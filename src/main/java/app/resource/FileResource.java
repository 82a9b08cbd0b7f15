/*
 * Wraps a non-null File as a ResourceSource that reports a size of one and has nothing to release.
 */
package app.resource;

import java.io.File;
import java.util.Objects;

import app.engine.ResourceSource;

public class FileResource implements ResourceSource {
    public final Object file;

    public FileResource(File resource) {
        this.file = Objects.requireNonNull(resource, "Argument must not be null");
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        // The size is fixed at 1 whatever the file holds.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    /**
     * Returns the runtime class of the wrapped file object.
     */
    @Override
    public Class getResourceClass() {
        return this.file.getClass();
    }
}
