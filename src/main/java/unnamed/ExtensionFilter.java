/*
 * Checks each file in a fixed order: hidden first, then directory, then extension.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Lets the file chooser list directories and the files that end in one of the given extensions
 * (ignoring case); hidden files are left out.
 */
public final class ExtensionFilter implements FileFilter {
    public final String[] extensions;

    public ExtensionFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        // Runs before the directory test, so hidden folders are left out too.
        if (file.isHidden()) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            // Both sides are lowered with Locale.ROOT and the dot is added here, so extensions are
            // given without one: "MP4" matches "Clip.mp4" but not a file named just "mp4".
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
