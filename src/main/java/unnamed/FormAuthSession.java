/*
 * Records a FORM authentication: the principal provider and user identity given at construction,
 * and the session it later binds to. A session is taken from the first session event only. On
 * invalidation it looks up the current context's AuthHandler, logs out and clears identity through
 * it when present, then removes the authenticated-only marker attribute from its session.
 */
package unnamed;

import java.io.Serializable;
import java.util.EventListener;
import java.util.Properties;

public final class FormAuthSession implements AuthState.AuthProvider, Serializable, EventListener, SessionListener {
    public static final Logger2 LOGGER;
    public final String authType;
    /**
     * Transient, like manager, so both are null after deserialization until set again.
     */
    public transient Response2 session;
    public transient PrincipalProvider manager;
    public final Object userIdentity;

    static {
        Properties properties = LoggerFactory.PROPERTIES;
        LOGGER = LoggerFactory.getLogger(FormAuthSession.class.getName());
    }

    public FormAuthSession(PrincipalProvider sessionManager, Object obj) {
        this.authType = "FORM";
        this.manager = sessionManager;
        PrincipalProvider manager = this.manager;
        // The name is read and dropped; a null manager or principal makes construction throw
        // NullPointerException.
        manager.getPrincipal().getName();
        this.userIdentity = obj;
    }

    @Override
    public final PrincipalProvider getType() {
        return this.manager;
    }

    @Override
    public final String getName2() {
        return this.authType;
    }

    @Override
    public final void setSession(SessionEvent event) {
        // Only the first event binds a session; later events are ignored even when they carry a
        // different one.
        if (this.session == null) {
            this.session = event.getSession();
        }
    }

    @Override
    public final void onSessionInvalidated() {
        AuthHandler handler;
        Logger2 logger = AuthHandler.LOG;
        ContextHandler.ServletContextImpl context = ContextHandler.getCurrentContext();
        // Without a current context there is no handler, so logout and identity clearing are
        // skipped, but the attribute below is still removed.
        if (context == null) {
            handler = null;
        } else {
            handler = context.this$0.getBean(AuthHandler.class);
        }
        if (handler != null) {
            AuthHandler.LOG.debug("logout {}", this);
            LoginHandler resourceCollection = handler.loginHandler;
            if (resourceCollection != null) {
                resourceCollection.logout();
            }
            IdentityHandler dispatchServlet = handler.identityHandler;
            if (dispatchServlet != null) {
                dispatchServlet.clear();
            }
        }
        Response2 session = this.session;
        if (session != null) {
            session.removeAttribute("org.eclipse.jetty.security.sessionKnownOnlytoAuthenticated");
        }
    }

    @Override
    public final String toString() {
        return FragmentVisibilityUtils.startBuilder("Session").append(super.toString()).toString();
    }
}
