/*
 * Resolves a jar: URL to its JarFile and entry, and answers questions about existence, directory
 * status and modification time. connect splits the URL at "!/" into jarFileUrl and entryName and
 * opens the JarFile. exists scans the entries for an exact match or a directory prefix and caches
 * a true result in resolved. close drops the entry and the file, and closes the JarFile itself
 * only when caches are off.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class JarUrlConnection extends ResourceConnection {
    public static final Logger2 LOG;
    public String jarFileUrl;
    public String entryName;
    public JarFile jarFile;
    public JarEntry jarEntry;
    public File jarFileOnDisk;
    /**
     * Set when the entry name ends in a slash or when some entry lies under it.
     */
    public boolean directory;
    public boolean resolved;

    public JarUrlConnection(URL url, boolean useCaches) {
        super(url, useCaches);
    }

    @Override
    public final synchronized void close() {
        this.jarEntry = null;
        this.jarFileOnDisk = null;
        // With caches on, the JarFile may be shared through the URL connection cache, so only an
        // uncached one is closed.
        if (!this.useCaches && this.jarFile != null) {
            try {
                LOG.debug("Closing JarFile " + this.jarFile.getName());
                this.jarFile.close();
            } catch (IOException e) {
                LOG.errorThrowable(e);
            }
        }

        this.jarFile = null;
        super.close();
    }

    @Override
    public final boolean exists() {
        if (this.resolved) {
            return true;
        } else {
            JarFile jarFile;
            // A URL ending in "!/" names the jar root. substring(4, length - 2) turns
            // jar:file:/a.jar!/ into file:/a.jar, and only the jar's existence is checked.
            if (this.urlString.endsWith("!/")) {
                String fileUrl = this.urlString.substring(4, this.urlString.length() - 2);

                try {
                    return JarLoader.forUrl(fileUrl).exists();
                } catch (Exception e) {
                    LOG.errorThrowable(e);
                    return false;
                }
            } else {
                boolean closeJarFile = this.isOpen();
                // closeJarFile first records whether this connection holds the jar. With no entry
                // name the jar itself exists, and it counts as a directory only when it is open.
                if (this.jarFileUrl != null && this.entryName == null) {
                    this.directory = closeJarFile;
                    return true;
                } else {
                    if (closeJarFile) {
                        jarFile = this.jarFile;
                    } else {
                        jarFile = null;

                        // When nothing is open, a temporary JarFile comes from a fresh
                        // JarURLConnection; if that fails, jarFile stays null and the scan is
                        // skipped.
                        try {
                            URL url = new URL(this.jarFileUrl);
                            JarURLConnection jarCon = (JarURLConnection) url.openConnection();
                            jarCon.setUseCaches(this.useCaches);
                            jarFile = jarCon.getJarFile();
                        } catch (Exception e) {
                            LOG.errorThrowable(e);
                        }
                    }

                    if (jarFile != null && this.jarEntry == null && !this.directory) {
                        Enumeration<JarEntry> entries = jarFile.entries();

                        while (entries.hasMoreElements()) {
                            JarEntry entry = entries.nextElement();
                            String entryName = entry.getName().replace('\\', '/');
                            if (entryName.equals(this.entryName)) {
                                this.jarEntry = entry;
                                this.directory = this.entryName.endsWith("/");
                                break;
                            }

                            // An entry under the name also marks a directory. For entryName a,
                            // entry a/b matches because the character after a is '/', but ab does
                            // not; a name already ending in '/' needs only a prefix match.
                            if (this.entryName.endsWith("/") ? entryName
                                .startsWith(this.entryName) : entryName.startsWith(this.entryName) && entryName
                                .length() > this.entryName.length() && entryName
                                .charAt(this.entryName.length()) == '/') {
                                this.directory = true;
                                break;
                            }
                        }

                        // A directory gets a trailing slash so that directoryUrl takes the folder
                        // form.
                        if (this.directory && !this.urlString.endsWith("/")) {
                            this.urlString = MiscHelpers.appendPair(new StringBuilder(), this.urlString, "/");

                            try {
                                this.directoryUrl = new URL(this.urlString);
                            } catch (MalformedURLException e) {
                                LOG.warnThrowable(e);
                            }
                        }
                    }

                    // Only the temporary JarFile from above is closed, and only with caches off;
                    // one held by this connection stays open.
                    if (!closeJarFile && jarFile != null && !this.useCaches) {
                        try {
                            jarFile.close();
                        } catch (IOException e) {
                            LOG.errorThrowable(e);
                        }
                    }

                    closeJarFile = this.directory || this.jarEntry != null;
                    this.resolved = closeJarFile;
                    return closeJarFile;
                }
            }
        }
    }

    @Override
    public final boolean isOpen() {
        try {
            // The result of super.isOpen is ignored. The finally block clears the jar fields
            // whenever jarConnection is null, even if super.isOpen throws, and being open means
            // holding a JarFile.
            super.isOpen();
        } finally {
            if (this.jarConnection == null) {
                this.jarEntry = null;
                this.jarFileOnDisk = null;
                this.jarFile = null;
            }

        }

        return this.jarFile != null;
    }

    @Override
    public final synchronized void connect() throws IOException {
        // The URL is assumed to contain "!/": jar:file:/a.jar!/x/y.txt gives jarFileUrl
        // jar:file:/a.jar!/ and entryName x/y.txt.
        this.jarConnection = (JarURLConnection) this.urlConnection;
        this.jarEntry = null;
        this.jarFileOnDisk = null;
        this.jarFile = null;
        int separator = this.urlString.indexOf("!/");
        this.jarFileUrl = this.urlString.substring(0, separator + 2);
        this.entryName = this.urlString.substring(separator + 2);
        // An empty entry name means the URL names the jar root, so it is stored as null.
        if (this.entryName.length() == 0) {
            this.entryName = null;
        }

        this.jarFile = this.jarConnection.getJarFile();
        this.jarFileOnDisk = new File(this.jarFile.getName());
    }

    @Override
    public final long getLastModified() {
        // Returns -1 unless a JarFile is open. An existing entry gives its own time; otherwise the
        // result is the jar file's on-disk modification time.
        if (this.isOpen() && this.jarFileOnDisk != null) {
            if (this.exists() && this.jarEntry != null) {
                return this.jarEntry.getTime();
            } else {
                return this.jarFileOnDisk.lastModified();
            }
        } else {
            return -1L;
        }
    }

    static {
        Properties props = LoggerFactory.PROPERTIES;
        LOG = LoggerFactory.getLogger(JarUrlConnection.class.getName());
    }
}
