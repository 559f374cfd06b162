// Stand-in for React Native's ReactContext: no JavaScript runs here; getJSModule hands out a proxy whose
// calls are recorded as JSCall (getJSCalls, for tests).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {

    private final List<JSCall> jsCalls = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public <T extends JavaScriptModule> T getJSModule(final Class<T> moduleInterface) {
        return moduleInterface.cast(Proxy.newProxyInstance(moduleInterface.getClassLoader(),
                new Class<?>[]{moduleInterface}, (proxy, method, args) -> {
                    synchronized (jsCalls) {
                        jsCalls.add(new JSCall(moduleInterface, method.getName(), args));
                    }
                    return null;
                }));
    }

    public List<JSCall> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<>(jsCalls);
        }
    }

    /** One call on a JS module, e.g. RCTDeviceEventEmitter.emit("RNHOME_SCROLL_TOP", map). */
    public static final class JSCall {
        public final Class<?> module;
        public final String method;
        public final Object[] args;

        JSCall(Class<?> module, String method, Object[] args) {
            this.module = module;
            this.method = method;
            this.args = args;
        }
    }
}
