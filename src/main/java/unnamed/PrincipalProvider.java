/*
 * Supplies the current security principal and whether it is authenticated.
 */
package unnamed;

import java.security.Principal;

public interface PrincipalProvider {
    
    interface Marker {}
    
    Principal getPrincipal();
    
    boolean isAuthenticated();
    
}
