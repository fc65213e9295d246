// Stand-in for Cling's org.fourthline.cling.support.lastchange.LastChangeAwareServiceManager (Cling is
// not served): holds the one object that answers a local service's actions, created on first use by
// createServiceInstance(), and the parser for the service's LastChange events.
package org.fourthline.cling.support.lastchange;

import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

public abstract class LastChangeAwareServiceManager {
    private final LocalService<?> service;
    private final RenderingControlLastChangeParser parser;
    private Object implementation;

    public LastChangeAwareServiceManager(LocalService<?> service, RenderingControlLastChangeParser parser) {
        this.service = service;
        this.parser = parser;
    }

    public abstract Object createServiceInstance();

    public synchronized Object getImplementation() {
        if (implementation == null) implementation = createServiceInstance();
        return implementation;
    }

    public LocalService<?> getService() {
        return service;
    }

    public RenderingControlLastChangeParser getParser() {
        return parser;
    }
}
