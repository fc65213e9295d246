/*
 * Defines the shared authentication state values and the kinds of state that carry extra context.
 * The four constants are anonymous singletons, told apart only by identity and their toString
 * label. Sub-interfaces add a responder that maps a request to a next state, request/response
 * credentials, and a provider with a principal type and a name.
 */
package unnamed;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface AuthState {
    public final AuthState unauthenticated = new AuthState() {
        @Override
        public String toString() {
            return "UNAUTHENTICATED";
        }
    };

    public final AuthState notChecked = new AuthState() {
        @Override
        public String toString() {
            return "NOT CHECKED";
        }
    };

    /**
     * Typed as TerminalState, unlike unauthenticated and notChecked above.
     */
    public final TerminalState challenge = new TerminalState() {
        @Override
        public String toString() {
            return "CHALLENGE";
        }
    };

    public final TerminalState failure = new TerminalState() {
        @Override
        public String toString() {
            return "FAILURE";
        }
    };

    // Marker for the states that carry no further context.
    public interface TerminalState extends AuthState {
    }

    public interface AuthResponder extends AuthState {
        public AuthState respond(ServletRequest listener);
    }

    public interface Credentials extends AuthState {
        public HttpServletRequest getCipher();

        public HttpServletResponse getSigner();
    }

    public interface AuthProvider extends AuthState {
        public PrincipalProvider getType();

        public String getName2();
    }
}
