/*
 * Sets up app-wide state through a builder. build copies the log flag into LogUtil and records the
 * current network type in a shared static field. When monitoring is on, it also registers a
 * receiver on the application that refreshes that field on every connectivity broadcast.
 */
package com.selsaza.core.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selsaza.core.debug.LogUtil;
import com.selsaza.core.utils._Networks;

public class ZsxApplicationManager {

    /**
     * volatile, so a write by the receiver is seen by readers on any thread. It holds None until
     * build runs.
     */
    public static volatile _Networks.NetType _Current_NetWork_Status = _Networks.NetType.None;

    public static Builder builder(Application application) {
        return new Builder(application);
    }

    public static class Builder {
        private final Application application;
        private boolean monitorNet;
        private boolean logDebug;

        Builder(Application application) {
            this.application = application;
        }

        public Builder setMonitorNet(boolean monitorNet) {
            this.monitorNet = monitorNet;
            return this;
        }

        public Builder setLogDebug(boolean logDebug) {
            this.logDebug = logDebug;
            return this;
        }

        public void build() {
            LogUtil.DEBUG = logDebug;
            // Read once here so the field has a value before any broadcast arrives. With
            // monitoring off, it keeps this startup value.
            _Current_NetWork_Status = _Networks.getNetType(application);
            if (monitorNet) {
                application.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        _Current_NetWork_Status = _Networks.getNetType(context);
                    }
                }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
    }
}
