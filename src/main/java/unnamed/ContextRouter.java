/*
 * Routes a request to handlers by context path and, where a host map is set up, by virtual host.
 * mapContexts gathers every ContextPathHandler, whether direct or found under a HandlerParent,
 * normalizes its path into a pattern and files the top-level handler under it in a PathTrie,
 * published through the volatile contextTrie. doStart builds the trie, and setHandlers rebuilds it
 * when the router is started. handle sends requests past statuses 0, 1, 8 and 9 to their own
 * context's handler; otherwise it gathers trie matches and calls them in order until one sets
 * request.handled. Without a trie, or when the path does not start with "/", every handler is
 * tried in turn.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

public final class ContextRouter
        extends MultiHandler {

    public static final Logger2 LOG;

    static {
        Properties properties = LoggerFactory.PROPERTIES;
        LOG = LoggerFactory.getLogger(ContextRouter.class.getName());
    }

    public volatile PathTrie contextTrie;

    public ContextRouter() {
        super(true);
    }

    @Override
    public final void doStart() {
        mapContexts();
        super.doStart();
    }

    @Override
    public final void setHandlers(HandlerRef[] lazys) {
        // Clearing the trie first means a request arriving during the swap finds no trie and uses
        // the plain handler loop instead of a trie built for the old handlers.
        contextTrie = null;

        super.setHandlers(lazys);

        // Before start the trie is left null; doStart builds it.
        if (isStarted()) mapContexts();
    }

    public final void mapContexts() {
        PathTrie trie = new PathTrie();
        HandlerRef[] handlers = this.handlers;

        // A null handler array gives an empty trie.
        for (int i = 0; handlers != null && i < handlers.length; i++) {

            HandlerRef[] t;
            if (handlers[i] instanceof ContextPathHandler) {
                t = new HandlerRef[]{handlers[i]};
            } else if (handlers[i] instanceof HandlerParent) {
                t = ((HandlerParent) handlers[i]).getChildHandlersByClass(ContextPathHandler.class);
            } else {
                continue;
            }

            for (int j = 0; j < t.length; j++) {
                String contextPath = ((ContextPathHandler) t[j]).contextPath;

                // A null path, a path containing a comma or one starting with "*" fails the whole
                // rebuild with IllegalArgumentException.
                if (contextPath == null || contextPath.indexOf(',') >= 0 || contextPath
                        .startsWith("*")) {
                    throw new IllegalArgumentException(FragmentVisibilityUtils.concatPair("Illegal context spec:", contextPath));
                }

                if (!contextPath.startsWith("/")) {
                    contextPath = "/" + contextPath;
                }

                if (contextPath.length() > 1) {
                    if (contextPath.endsWith("/")) {
                        contextPath = FragmentVisibilityUtils.concatPair(contextPath, "*");
                    } else if (!contextPath.endsWith("/*")) {
                        contextPath = FragmentVisibilityUtils.concatPair(contextPath, "/*");
                    }
                }

                // A Map entry holds per-host lists, so the handler joins that map's "*" list;
                // otherwise it is appended to the plain list. The stored handler is the outer one,
                // not the nested ContextPathHandler.
                Object state = trie.get(contextPath);
                if (state instanceof Map) {
                    Map<String, Object> states = (Map<String, Object>) state;
                    states.put("*", ObjectLists.append(states.get("*"), handlers[i]));
                } else {
                    trie.put(contextPath, ObjectLists.append(state, handlers[i]));
                }
            }
        }

        contextTrie = trie;
    }

    @Override
    public final void handle(String contextPath, HttpRequest request, Cipher2 response, ServletReply chain) throws IOException {
        HandlerRef[] handlers = this.handlers;
        if (handlers == null || handlers.length == 0) {
            return;
        }

        boolean startedCtx = false;
        RequestState state = request.state;
        // The status is read under the state's lock; only 0, 1, 8 and 9 go through normal routing.
        synchronized (state) {
            switch (state.status) {
                case 0:
                case 1:
                case 8:
                case 9:
                    break;
                default:
                    startedCtx = true;
                    break;
            }
        }

        if (startedCtx) {
            ChainedHandler asyncHandler;
            RequestState.Node node = state.node;
            // With no node, or no context handler, routing falls through to the trie as for a
            // fresh request.
            if (node != null) {
                asyncHandler = ((ContextPathHandler.ServletContextImpl) node.getOwner()).getContextHandler();
            } else {
                asyncHandler = null;
            }
            if (asyncHandler != null) {
                asyncHandler.handle(contextPath, request, response, chain);
                return;
            }
        }

        PathTrie trie = contextTrie;
        if (trie != null && contextPath != null && contextPath.startsWith("/")) {
            Object bestMatch = null;
            Map.Entry<String, Object> match;
            int pathLen = contextPath.length();
            match = trie.exactMap.lookup(contextPath, 0, pathLen);
            if (match != null) {
                bestMatch = ObjectLists.append(null, match.getValue());
            }

            // Prefixes are tried longest first: for "/a/b/c" the lookups cover "/a/b", then "/a",
            // then the empty prefix.
            for (int i = pathLen - 1; (i = contextPath.lastIndexOf('/', i - 1)) >= 0; ) {
                match = (Map.Entry<String, Object>) trie.prefixMap.lookup(contextPath, 0, i);
                if (match != null) {
                    bestMatch = ObjectLists.append(bestMatch, match.getValue());
                }
            }

            if (trie.rootMatch != null) {
                bestMatch = ObjectLists.append(bestMatch, trie.rootMatch);
            }

            // Each dot starts a suffix lookup: "/x.tar.gz" tries "tar.gz" and then "gz".
            for (int i = 0; (i = contextPath.indexOf('.', i + 1)) > 0; ) {
                match = trie.suffixMap.lookup(contextPath, i + 1, pathLen - i - 1);
                if (match != null) {
                    bestMatch = ObjectLists.append(bestMatch,
                            match.getValue());
                }
            }

            // When nothing else matched, the trie's fallback is used in place of the default
            // entry; otherwise the default entry goes last.
            if (trie.defaultMatch != null) {
                if (bestMatch == null) {
                    bestMatch = trie.fallback;
                } else {
                    bestMatch = ObjectLists.append(bestMatch, trie.defaultMatch);
                }
            }

            Object context;
            Object customizers;
            for (int i = 0; i < ObjectLists.size2(bestMatch); ++i) {
                context = ((Map.Entry<String, Object>) ObjectLists.get2(bestMatch, i)).getValue();
                Map<String, Object> customHosts;
                if (context instanceof Map) {
                    customHosts = (Map) context;
                    String host = response.getServerName();
                    if (host != null && host.endsWith(".")) {
                        host = host.substring(0, host.length() - 1);
                    }

                    customizers = customHosts.get(host);
                    for (int j = 0; j < ObjectLists.size2(customizers); j++) {
                        ((HandlerRef) ObjectLists.get2(customizers, j)).handle(contextPath, request, response, chain);
                        if (request.handled) {
                            return;
                        }
                    }

                    customizers = customHosts.get(FragmentVisibilityUtils.startBuilder("*.").append(host.substring(host.indexOf(".") + 1)).toString());

                    for (int j = 0; j < ObjectLists.size2(customizers); j++) {
                        ((HandlerRef) ObjectLists.get2(customizers, j)).handle(contextPath, request, response, chain);
                        if (request.handled) {
                            return;
                        }

                    }

                    customizers = customHosts.get("*");

                    for (int j = 0; j < ObjectLists.size2(customizers); j++) {
                        ((HandlerRef) ObjectLists.get2(customizers, j)).handle(contextPath, request, response, chain);
                        if (request.handled) {
                            return;
                        }

                    }
                } else {
                    customizers = context;
                    for (int j = 0; j < ObjectLists.size2(customizers); j++) {
                        ((HandlerRef) ObjectLists.get2(customizers, j)).handle(contextPath, request, response, chain);
                        if (request.handled) {
                            return;
                        }
                    }
                }
            }

            // Once the trie has been used, the method returns here even if no handler took the
            // request; the plain loop below is not reached.
            return;
        }

        // Without a trie or a "/" path, handlers run in array order until one sets handled.
        for (int i = 0; i < handlers.length; i++) {
            handlers[i].handle(contextPath, request, response, chain);
            if (request.handled) {
                return;
            }
        }
    }
}
