/*
 * Retries authentication for a request on demand. respond runs the wrapped AuthHandler's
 * validateRequest against a response that discards all output, and returns the resulting AuthState
 * only when it is a non-terminal AuthProvider. In every other case it returns this retrier itself,
 * so the caller can ask again later. On success it resumes the login service's callbacks and
 * clears pending.
 */
package unnamed;

import java.io.PrintWriter;
import java.util.Objects;
import java.util.Properties;

public final class AuthRetrier implements AuthState.AuthResponder {

  public static final Logger2 LOG;

  public final AuthHandler authenticator;
  /**
   * Set back to null by respond after a successful check, once the callbacks have been resumed.
   */
  public Object pending;
  /**
   * Output stream handed out by NOP_LOGGER; print and write drop their input.
   */
  public static OutputSink sink = new OutputSink() {

    @Override
    public void print(final String x) {
    }

    @Override
    public void write(final int x) {
    }
  };

  /**
   * Response passed to validateRequest so the authenticator can run without producing real output;
   * every setter here is a no-op.
   */
  public static final ResponseHandle NOP_LOGGER = new ResponseHandle() {
    @Override
    public void setContentType(String type) {
    }

    @Override
    public String getCharacterEncoding() {
      return null;
    }

    @Override
    public boolean isBuffered() {
      return false;
    }

    @Override
    public void setBufferSize(int size) {
    }

    @Override
    public void setStatus(int status) {
    }

    @Override
    public void setHeader(String name, String value) {
    }

    @Override
    public void addDateHeader(String name, long value) {
    }

    @Override
    public void addHeader(String name, String value) {
    }

    @Override
    public void sendError(int status, String reason) {
    }

    @Override
    public void flushBuffer() {
    }

    // Reporting the response as committed keeps code that checks isCommitted from trying to write
    // a response through it.
    @Override
    public boolean isCommitted() {
      return true;
    }

    @Override
    public void sendRedirect(String url) {
    }

    @Override
    public String encodeUrl(String name) {
      return null;
    }

    @Override
    public OutputSink getOutputStream() {
      return sink;
    }

    @Override
    public void setContentLength(int len) {
    }

    @Override
    public PrintWriter getWriter() {
      return NullStreams.nullPrintWriter;
    }
  };

  static {
    Properties properties = LogRegistry.properties;
    LOG = LogRegistry.getLogger(AuthRetrier.class.getName());
  }

  public AuthRetrier(final AuthHandler authenticator) {
    // Fails at construction, so respond never has to deal with a null authenticator.
    Objects.requireNonNull(authenticator, "No Authenticator");
    this.authenticator = authenticator;
  }

  /**
   * @return the authentication result if it carries a user, otherwise this instance
   */
  @Override
  public final AuthState respond(RequestHandle request) {
    try {
      AuthState auth = authenticator.validateRequest(request, NOP_LOGGER, true);
      // A TerminalState counts as no result: it falls through to returning this, just like a state
      // that is not a provider.
      if (auth instanceof AuthState.AuthProvider && !(auth instanceof AuthState.TerminalState)) {
        Callbacks2 callbacks = authenticator.loginService.getCallbacks();
        // With no callbacks registered, the state is still returned but pending is left as it was.
        if (callbacks != null) {
          ((AuthState.AuthProvider) auth).getType();
          callbacks.resume();
          pending = null;
        }
        return auth;
      }
    } catch (AuthCheckException x) {
      // A failed check is only logged at debug level and reaches the caller as this retrier.
      LOG.debugThrowable(x);
    }
    return this;
  }

  /**
   * Compares by identity, letting other code tell the discarding response apart from a real one.
   */
  public static boolean isNopLogger(ResponseHandle l) {
    return l == NOP_LOGGER;
  }
}
