// Stand-in for React Native's ReactContext: records calls, lets the code run.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No JavaScript runs here: getJSModule hands out a proxy of the module interface, and every call
 * on it is recorded as a {@link JSCall} a test can read with {@link #getJSCalls()}.
 */
public class ReactContext extends ContextWrapper {

    private final List<JSCall> jsCalls = Collections.synchronizedList(new ArrayList<JSCall>());
    private final Map<Class<?>, Object> jsModules = new HashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(final Class<T> moduleInterface) {
        Object module = jsModules.get(moduleInterface);
        if (module == null) {
            module = Proxy.newProxyInstance(moduleInterface.getClassLoader(), new Class<?>[]{moduleInterface},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            if (method.getDeclaringClass() == Object.class) {
                                switch (method.getName()) {
                                    case "equals":
                                        return proxy == args[0];
                                    case "hashCode":
                                        return System.identityHashCode(proxy);
                                    default:
                                        return moduleInterface.getSimpleName() + "(JS module stand-in)";
                                }
                            }
                            jsCalls.add(new JSCall(moduleInterface, method.getName(),
                                    args == null ? new Object[0] : args.clone()));
                            return null;
                        }
                    });
            jsModules.put(moduleInterface, module);
        }
        return (T) module;
    }

    /** Calls made on JS modules of this context, oldest first. */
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

        @Override
        public String toString() {
            return module.getSimpleName() + "." + method + Arrays.toString(args);
        }
    }
}
