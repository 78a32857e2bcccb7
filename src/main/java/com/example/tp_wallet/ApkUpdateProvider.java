/*
 * Serves APK files from the app's cache directory to other apps as read-only file descriptors, and
 * its query, insert, delete and update operations do nothing. openFile reads the file path from
 * the URI's "path" query parameter and canonicalizes it. It opens the file only when the path lies
 * inside the canonical cache directory, names an existing regular file and passes
 * TextChecks.isApkName; otherwise it throws FileNotFoundException.
 */
package com.example.tp_wallet;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.TextChecks;

public final class ApkUpdateProvider extends ContentProvider {
    private static final String APK_MIME = "application/vnd.android.package-archive";

    @Override
    public boolean onCreate() {
        // There is no state to set up; returning true reports that the provider loaded.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // Only the exact mode "r" is accepted, so "w", "rw" or "rwt" are refused before any
            // path is read.
            if (!"r".equals(mode)) {
                throw new FileNotFoundException("Read only");
            }

            final Context context = getContext();
            if (context == null) {
                throw new FileNotFoundException("No context");
            }

            // The trailing separator keeps a sibling such as ".../cache-old/a.apk" from matching
            // the prefix ".../cache".
            final String cacheRoot = context.getCacheDir().getCanonicalFile().getPath() + File.separator;
            final String rawPath = uri.getQueryParameter("path");
            if (rawPath == null) {
                throw new FileNotFoundException("Missing path");
            }

            // Canonicalizing resolves ".." and symlinks before the prefix check, so
            // "<cache>/../files/x.apk" becomes ".../files/x.apk" and is rejected.
            final File requested = new File(rawPath).getCanonicalFile();
            final String requestedPath = requested.getPath();
            if (!TextChecks.startsWith(requestedPath, cacheRoot, false) || !requested.isFile()
                    || !TextChecks.isApkName(requested.getName())) {
                throw new FileNotFoundException("APK file unavailable");
            }

            return ParcelFileDescriptor.open(requested, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            // Canonicalization errors propagate unchanged although openFile only declares FileNotFoundException
            throw rethrow(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        // The same MIME type is reported for every URI, including ones openFile refuses.
        return APK_MIME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * The unchecked cast to the inferred type parameter lets a checked exception leave a method
     * without declaring or wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
