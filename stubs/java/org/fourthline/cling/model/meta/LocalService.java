// Stand-in for Cling's org.fourthline.cling.model.meta.LocalService (Cling is not served): a service
// that this device offers (its UPnP type, e.g. "RenderingControl") and the manager that holds the
// object answering its actions.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.support.lastchange.LastChangeAwareServiceManager;

/**
 * Cling's LocalService is built from a ServiceType, ServiceId, actions and state variables, while
 * this stub takes only a type string.
 */
public final class LocalService<T> {
    private final String serviceType;
    private LastChangeAwareServiceManager manager;

    public LocalService(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * In this stub the type is a plain string, whereas Cling's LocalService returns a ServiceType
     * object.
     */
    public String getServiceType() {
        return serviceType;
    }

    public void setManager(LastChangeAwareServiceManager manager) {
        this.manager = manager;
    }

    public LastChangeAwareServiceManager getManager() {
        return manager;
    }
}
