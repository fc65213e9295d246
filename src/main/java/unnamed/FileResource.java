/*
 * Resolves a URL to a java.io.File and answers exists, lastModified, the input stream, equality
 * and the hash from that file. The URL constructor first converts the URL straight to a URI-based
 * File. If that fails, it re-encodes the path, and as a last resort it takes the path from the
 * connection's permission. Both constructors then adjust the stored URL string so that directories
 * end in a slash.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;
import org.eclipse.jetty.util.URIUtil;
import org.eclipse.jetty.util.resource.URLResource;

public final class FileResource extends URLResource {

    /** Logger for this class. */
    public static final Logger2 LOG = LoggerFactory.getLogger(FileResource.class.getName());

    public File file;

    public FileResource(URL url) {
        super(url, null);
        try {
            try {
                // File(URI) throws IllegalArgumentException when the URI is not a plain
                // hierarchical file URI, and the fallbacks below handle that case.
                file = new File(new URI(url.toString()));
            } catch (URISyntaxException ex) {
                // A malformed URL skips the fallbacks and reaches the outer catch, which rethrows
                // it unchanged.
                throw ex;
            } catch (Exception ex) {
                LOG.errorThrowable(ex);
                try {
                    String urlAsStr = url.toString();
                    // Replaces the first five characters with "file:" and percent-encodes the
                    // rest, so characters that URI rejects, such as spaces, become legal.
                    urlAsStr = "file:" + URIUtil.encodePath(urlAsStr.substring(5));
                    URI uri = new URI(urlAsStr);
                    if (uri.getAuthority() == null) {
                        file = new File(uri);
                    } else {
                        // File(URI) rejects a URI that has an authority, so this builds a
                        // "//host/path" name from the authority and the decoded URL path instead.
                        file = new File(
                            "//" + uri.getAuthority() + URIUtil.decodePath(url.getFile()));
                    }
                } catch (Exception e2) {
                    LOG.errorThrowable(e2);
                    checkConnection();
                    Permission perm = _connection.getPermission();
                    // Takes the permission's name as the path when the connection gives one,
                    // otherwise the raw file part of the URL.
                    file = new File((perm != null) ? perm.getName() : url.getFile());
                }
            }
            // For example, a directory at "file:/tmp" becomes "file:/tmp/", and a plain file given
            // as "file:/a.txt/" loses its trailing slash.
            if (file.isDirectory()) {
                if (!this._urlString.endsWith("/")) {
                    this._urlString = MiscHelpers.appendPair(new StringBuilder(), _urlString, "/");
                }
            } else {
                if (this._urlString.endsWith("/")) {
                    this._urlString = this._urlString.substring(0, _urlString.length() - 1);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable as it is, so callers can receive a
            // checked exception that the constructor does not declare.
            throw sneakyThrow(thrown);
        }
    }

    public FileResource(URL url, URLConnection connection, File file) {
        super(url, connection);
        this.file = file;
        // Unlike the URL constructor, this one only appends a slash for directories and never
        // removes one.
        if (file.isDirectory()) {
            if (!this._urlString.endsWith("/")) {
                this._urlString = MiscHelpers.appendPair(new StringBuilder(), _urlString, "/");
            }
        }
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if ((other == null) || !(other instanceof FileResource)) {
            return false;
        }

        FileResource r = (FileResource) other;

        // Two resources are equal when they hold equal File objects. A null file matches only
        // another null file.
        return (r.file == this.file || (this.file != null && this.file.equals(r.file)));
    }

    @Override
    public long lastModified() {
        return file.lastModified();
    }

    @Override
    public int hashCode() {
        // Uses the file's hash whenever a file is set, so the hash agrees with equals.
        return (file == null ? super.hashCode() : file.hashCode());
    }

    @Override
    public InputStream getInputStream() throws FileNotFoundException {
        return new FileInputStream(file);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
