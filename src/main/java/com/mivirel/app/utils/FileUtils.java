package com.mivirel.app.utils;

import com.mivirel.app.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for IoUtils and ZipUtils.
 */
class FileUtils {

    /**
     * Opens an asset of the app, or returns null when there is no such asset.
     */
    static InputStream openAsset(String name) {
        try {
            return AppContext.getInstance().getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }

    static File getFile(String path) {
        return new File(path);
    }

    static void createDirectory(File dir) {
        dir.mkdirs();
    }

    static void createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        file.createNewFile();
    }
}
