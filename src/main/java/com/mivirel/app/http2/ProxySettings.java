package com.mivirel.app.http2;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.mivirel.app.network.NetworkStateListener;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

/**
 * Where requests go: the proxy of the current network, or, when the system property
 * mivirel.server (e.g. http://127.0.0.1:8089) is set, that server in place of scheme, host and port.
 */
public class ProxySettings implements NetworkStateListener {

    private static ProxySettings instance;

    private volatile Proxy proxy = Proxy.NO_PROXY;

    private ProxySettings() {
    }

    public static synchronized ProxySettings getInstance(Context context) {
        if (instance == null) {
            instance = new ProxySettings();
        }
        return instance;
    }

    public URL target(String url) throws MalformedURLException {
        URL u = new URL(url);
        String server = System.getProperty("mivirel.server");
        if (TextUtils.isEmpty(server)) return u;
        URL s = new URL(server);
        return new URL(s.getProtocol(), s.getHost(), s.getPort(), u.getFile());
    }

    public Proxy getProxy() {
        return TextUtils.isEmpty(System.getProperty("mivirel.server")) ? proxy : Proxy.NO_PROXY;
    }

    /** Wi-Fi is up (NetworkReceiver's mapping). */
    @Override
    public void onWifiConnected(NetworkInfo activeNetwork) {
        update();
    }

    /** Mobile data is up (NetworkReceiver's mapping). */
    @Override
    public void onMobileConnected(NetworkInfo activeNetwork) {
        update();
    }

    /** No connection: the last proxy stays. */
    @Override
    public void onDisconnected(NetworkInfo networkInfo) {
    }

    private void update() {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        proxy = TextUtils.isEmpty(host) ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP,
                InetSocketAddress.createUnresolved(host, TextUtils.isEmpty(port) ? 80 : Integer.parseInt(port)));
    }
}
