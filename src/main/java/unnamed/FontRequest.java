/*
 * Keeps the parts of a provider request and an identifier derived from them; FontProvider turns
 * the parts into an androidx FontRequest.
 */
package unnamed;

import java.util.List;

/** A downloadable-font query: the provider that serves it, the query and the provider's certificates. */
public final class FontRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;
    /** Names the request in caches, e.g. "com.provider-com.provider.pkg-name=Roboto". */
    public final String identifier;

    public FontRequest(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        // Certificates are left out, so two requests that differ only in certificates share an
        // identifier.
        this.identifier = providerAuthority + "-" + providerPackage + "-" + query;
    }
}
