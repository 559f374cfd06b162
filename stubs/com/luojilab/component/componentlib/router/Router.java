// Small working replacement of luojilab componentlib's Router (service registry between components).
package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

/** One registry per process: components register services by name and look them up by name. */
public class Router {

    private static final Router instance = new Router();

    private final Map<String, Object> services = new HashMap<>();

    private Router() {
    }

    public static Router getInstance() {
        return instance;
    }

    public synchronized void addService(String serviceName, Object serviceImpl) {
        services.put(serviceName, serviceImpl);
    }

    /** The service registered under the name, or null. */
    public synchronized Object getService(String serviceName) {
        return services.get(serviceName);
    }

    public synchronized void removeService(String serviceName) {
        services.remove(serviceName);
    }
}
