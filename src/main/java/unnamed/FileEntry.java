/*
 * Acts as the File at its path for every operation except getName, which returns the label.
 */
package unnamed;

import java.io.File;

/**
 * A header row of the file chooser: a directory (the parent, or the other storage root) shown
 * under a label such as ".." instead of its own name.
 */
public final class FileEntry extends File {
    public final String label;

    public FileEntry(String path, String label) {
        super(path);
        this.label = label;
    }

    @Override
    public String getName() {
        // Only the name changes: getPath and getAbsolutePath still give the real path, so the row
        // can be opened as the directory it points to.
        return label;
    }
}
