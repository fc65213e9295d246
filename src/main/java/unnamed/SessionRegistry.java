package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class SessionRegistry extends BaseSessionIdManager {
  public final HashMap routes = new HashMap();

  /**
   * 返回一个 (potentially) route id augmented id<br>
   * 如果session 对象中 存在key: org.eclipse.jetty.ajp.JVMRoute, 它的值将被添加到request id with a '.'.<br>
   * 否则入参id 应该被返回<br>
   *
   * @param id 请求id
   * @param session session 对象
   * @return 可以被route id增强的  request id
   */
  public final String appendRouteId(String id, HttpServletRequest session) {
    // The route attribute is added after a dot, e.g. "abc" with route "n1" becomes "abc.n1".
    String route = (session == null) ? null : (String) session.getAttribute("org.eclipse.jetty.ajp.JVMRoute");
    return route == null ? id : id + "." + route;
  }

  /**
   * 利用session id, 如果存在一个关联到路由, 返回true.
   *
   * @param id session id (without route id)
   * @return true if session id and route used 'routes'
   */
  public final boolean containsRoute(String id) {
    synchronized (this) {
      return routes.containsKey(id);
    }
  }

  @Override
  public final void doStart() {
    super.doStart();
  }

  @Override
  public final void doStop() {
    // Clearing drops all registered sessions when the component stops.
    routes.clear();
  }

  /**
   * 如果一个session id 有一个扩展id, 返回 不包括扩展的sessionId 部分<br>
   *
   * @param sessionId 可能有扩展的session id字符串
   * @return 不带session id 扩展的 session id
   */
  public final String stripExtension(String sessionId) {
    int period = sessionId.lastIndexOf('.');
    // A leading dot at index 0 is not treated as an extension, and only the last dot is cut, so
    // "a.b.c" becomes "a.b".
    return (period > 0) ? sessionId.substring(0, period) : sessionId;
  }

  public final void register(HttpSession session) {
    String id = stripExtension(session.getId());
    // Weak references let registered sessions be garbage collected without being unregistered.
    WeakReference ref = new WeakReference(session);
    synchronized (this) {
      // All access to routes is synchronized on this registry.
      Set sessions = (Set) routes.get(id);
      if (sessions == null) {
        sessions = new HashSet();
        routes.put(id, sessions);
      }
      sessions.add(ref);
    }
  }

  // The SessionIdManager names of the route methods above.
  @Override
  public final boolean idInUse(String id) {
    return containsRoute(id);
  }

  @Override
  public final void addSession(HttpSession session) {
    register(session);
  }

  @Override
  public final String getClusterId(String nodeId) {
    return stripExtension(nodeId);
  }

  @Override
  public final String getNodeId(String clusterId, HttpServletRequest request) {
    return appendRouteId(clusterId, request);
  }

  // No fixed worker name is kept: the route comes from each request's JVMRoute attribute.
  @Override
  public final String getWorkerName() {
    return null;
  }

  @Override
  public final void removeSession(HttpSession session) {
    String id = stripExtension(session.getId());
    synchronized (this) {
      Set sessions = (Set) routes.get(id);
      if (sessions == null) {
        return;
      }
      // Drops this session and any collected ones; the id goes once none is left.
      for (Iterator it = sessions.iterator(); it.hasNext(); ) {
        Object held = ((WeakReference) it.next()).get();
        if (held == null || held == session) {
          it.remove();
        }
      }
      if (sessions.isEmpty()) {
        routes.remove(id);
      }
    }
  }

  @Override
  public final void invalidateAll(String id) {
    Set sessions;
    synchronized (this) {
      sessions = (Set) routes.remove(id);
    }
    if (sessions == null) {
      return;
    }
    // Invalidated outside the lock, since invalidation calls back into removeSession.
    for (Object ref : sessions) {
      HttpSession session = (HttpSession) ((WeakReference) ref).get();
      if (session != null) {
        try {
          session.invalidate();
        } catch (IllegalStateException alreadyInvalid) {
        }
      }
    }
  }

  @Override
  public final String newSessionId(HttpServletRequest request, long created) {
    synchronized (this) {
      if (request != null) {
        // A requested id still in use is kept, and one request gets the same new id in every
        // context it passes through.
        String requested = request.getRequestedSessionId();
        if (requested != null && containsRoute(stripExtension(requested))) {
          return stripExtension(requested);
        }
        String issued = (String) request.getAttribute("org.eclipse.jetty.server.newSessionId");
        if (issued != null && containsRoute(issued)) {
          return issued;
        }
      }
      String id = null;
      while (id == null || id.isEmpty() || containsRoute(id)) {
        long r = _random.nextLong() ^ created ^ (request == null ? 0 : request.hashCode());
        id = Long.toString(r & Long.MAX_VALUE, 36);
      }
      if (request != null) {
        request.setAttribute("org.eclipse.jetty.server.newSessionId", id);
      }
      return id;
    }
  }
}
