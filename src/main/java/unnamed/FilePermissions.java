/*
 * Finds sibling files that share a base name, and applies stored attribute bytes to a path. On an
 * os.name containing "win" byte 0 sets DOS attributes; on one containing "mac" or "nux" bytes 2
 * and 3 set POSIX permissions. Other systems are left unchanged.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class FilePermissions {
    /**
     * Matches names that start with this file's name up to its last dot, plus a dot: for
     * "data.zip" the base is "data", which matches "data.zip" and "data.z01". A name with no dot,
     * such as "data", matches "data.x" but not itself.
     */
    public static File[] findSameNameFiles(File file) {
        final String noSuffixName;

        String name = file.getName();
        int lastIndexOf = name.lastIndexOf(".");
        if (lastIndexOf != -1) {
            name = name.substring(0, lastIndexOf);
        }
        noSuffixName = name;
        File[] files = file.getParentFile().listFiles(new FilenameFilter() {
            @Override
            public final boolean accept(File dir, String name) {
                return name.startsWith(noSuffixName + ".");
            }
        });
        // listFiles returns null when the directory cannot be listed, so the caller gets an empty
        // array instead.
        if (files == null) {
            return new File[0];
        }
        // File's natural order is by pathname, so the result comes back in name order.
        Arrays.sort(files);
        return files;
    }

    /**
     * A null or empty array changes nothing, and IOExceptions from either branch are swallowed, so
     * a failed update is silent.
     */
    public static void applyPermissions(Path path, byte[] attributes) {
        if (attributes == null || attributes.length == 0) {
            return;
        }
        String lowerCase = System.getProperty("os.name").toLowerCase();
        if (lowerCase.contains("win")) {
            // A zero byte 0 skips the DOS update. Otherwise bits 0, 1, 2 and 5 as tested by
            // Unreachable.isBitSet drive read-only, hidden, system and archive, and each clear bit
            // clears its attribute.
            if (attributes[0] != 0) {
                // NOFOLLOW_LINKS makes the view act on a symbolic link itself, and the view is
                // null where the file system has no DOS attributes.
                DosFileAttributeView fileAttributeView = Files.getFileAttributeView(path, DosFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
                if (fileAttributeView != null) {
                    try {
                        fileAttributeView.setReadOnly(Unreachable.isBitSet(attributes[0], 0));
                        fileAttributeView.setHidden(Unreachable.isBitSet(attributes[0], 1));
                        fileAttributeView.setSystem(Unreachable.isBitSet(attributes[0], 2));
                        fileAttributeView.setArchive(Unreachable.isBitSet(attributes[0], 5));
                    } catch (IOException ignored) {
                    }
                }
            }
        } else if ((lowerCase.contains("mac") || lowerCase.contains("nux")) && (attributes[2] != 0 || attributes[3] != 0)) {
            try {
                HashSet<PosixFilePermission> hashSet = new HashSet<>();
                // Owner read comes from bit 0 of byte 3 and the other eight permissions from bits
                // 7 down to 0 of byte 2. With bits 7, 6, 5, 3, 2 and 0 of byte 2 set and bit 0 of
                // byte 3 set, the set is rwxr-xr-x.
                addPermission(attributes[3], 0, hashSet, PosixFilePermission.OWNER_READ);
                addPermission(attributes[2], 7, hashSet, PosixFilePermission.OWNER_WRITE);
                addPermission(attributes[2], 6, hashSet, PosixFilePermission.OWNER_EXECUTE);
                addPermission(attributes[2], 5, hashSet, PosixFilePermission.GROUP_READ);
                addPermission(attributes[2], 4, hashSet, PosixFilePermission.GROUP_WRITE);
                addPermission(attributes[2], 3, hashSet, PosixFilePermission.GROUP_EXECUTE);
                addPermission(attributes[2], 2, hashSet, PosixFilePermission.OTHERS_READ);
                addPermission(attributes[2], 1, hashSet, PosixFilePermission.OTHERS_WRITE);
                addPermission(attributes[2], 0, hashSet, PosixFilePermission.OTHERS_EXECUTE);
                // The set replaces every permission on the path, so any permission without its bit
                // is removed.
                Files.setPosixFilePermissions(path, hashSet);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Only adds, never removes, so the set holds exactly the permissions whose bits were found
     * set.
     */
    public static void addPermission(byte b, int i, Set<PosixFilePermission> set, PosixFilePermission posixFilePermission) {
        if (Unreachable.isBitSet(b, i)) {
            set.add(posixFilePermission);
        }
    }
}
