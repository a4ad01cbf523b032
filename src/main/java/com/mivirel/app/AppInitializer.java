/*
 * Sets up process-wide state once at startup: static fields for the cache directory, version code
 * and WebView user agent, then network receivers and listeners, then the image loader.
 * releaseServices undoes only the receiver registration.
 */
package com.mivirel.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.mivirel.app.http2.ProxySettings;
import com.mivirel.app.loader.RequestManager;
import com.mivirel.app.network2.NetworkChangeHandler;
import com.mivirel.app.network2.NetworkManager;

import java.io.File;

public class AppInitializer {
    public static int versionCode;
    public static String userAgent;
    public static File cacheDir;

    /**
     * Creates a WebView, so this must run on the main thread.
     */
    public static void init(final Context context) {
        AppInitializer.cacheDir = new File(context.getCacheDir() + "appcache");

        AppInitializer.versionCode = getVersionCode(context);

        // user agent of the system WebView
        AppInitializer.userAgent = new WebView(context).getSettings().getUserAgentString();

        // initialize services
        RequestManager.getInstance();
        // The receivers registered here stay registered until releaseServices unregisters them.
        NetworkManager.getInstance(context).registerReceivers();
        NetworkManager.getInstance(context).addNetworkListener(ProxySettings.getInstance(context));
        NetworkManager.getInstance(context).addNetworkListener(NetworkChangeHandler.getInstance());

        // Images load at thread priority 3, newest request first (LIFO), with one cached size per
        // image in memory and disk files named by MD5; the disk cache limit of 52428800 bytes is
        // 50 × 1024 × 1024.
        initImageLoader(context);
    }
    public static void initImageLoader(Context context) {

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(52428800) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    public static void releaseServices(final Context context) {
        NetworkManager.getInstance(context).unregisterReceivers();
    }

    /**
     * Falls back to an empty PackageInfo when the package lookup fails, so the result is then 0
     * rather than an exception.
     */
    private static int getVersionCode(final Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (packageInfo == null) packageInfo = new PackageInfo();
        return packageInfo.versionCode;
    }
}
