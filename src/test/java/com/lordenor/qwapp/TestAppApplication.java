package com.lordenor.qwapp;

import com.facebook.soloader.SoLoader;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.stubserver.ShopServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The application Robolectric starts for the tests and the start: a fresh stub shop server on
 * 127.0.0.1 for each start, Fresco's loader in test mode, then the real start. Any address but
 * this machine's (X5's configuration servers, say) is sent to a closed local port instead.
 */
public class TestAppApplication extends AppApplication {
    public static String server;

    @Override
    public void onCreate() {
        try {
            if (server != null) {
                ShopServer.stop(server);
            }
            server = ShopServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Canstants.HOST_URL = server;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                System.err.println("not reached (not this machine): " + uri);
                return Collections.singletonList(new Proxy("socket".equals(uri.getScheme()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP,
                        new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            // ButterKnife turns clicks back on from a main-looper message that the end of the
            // previous test may have dropped.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SoLoader.setInTestMode();
        super.onCreate();
    }

    /** Restarts the stub server on a copy of stubs/server/shop.json with find replaced. */
    public static void serveData(String find, String replace) throws IOException {
        File file = File.createTempFile("shop", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), new String(Files.readAllBytes(new File("stubs/server/shop.json").toPath()), "UTF-8")
                .replace(find, replace).getBytes("UTF-8"));
        ShopServer.stop(server);
        System.setProperty("shop.data", file.getPath());
        Canstants.HOST_URL = server = ShopServer.start(0);
        System.clearProperty("shop.data");
    }
}
