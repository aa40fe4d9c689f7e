/*
 * Turns a Uri into a local File for the caller. A file Uri maps directly to its path. Any other
 * Uri is streamed through the ContentResolver into a new file in the app's cache directory.
 */
package com.veldanor.lib_common_module.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    /**
     * The file behind a picked Uri. A file Uri gives its own file; content (from a picker or
     * another app) is copied into a new file in the cache directory. Null when it cannot be read.
     */
    public static File resolve(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // No copy and no existence check: the Uri's path is used as it is.
            return new File(uri.getPath());
        }
        // Named by the current time in milliseconds. Nothing here deletes the copy later.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis());
        // Both streams are closed by try-with-resources, including on failure.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks. read returns -1 at the end of the stream, and only the bytes
            // actually read are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed read or write gives null. Any partly written file is left in the cache.
            return null;
        }
        return file;
    }
}
