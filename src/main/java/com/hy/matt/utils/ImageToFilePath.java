/*
 * Resolves a picked image's Uri to a file path in one of three ways. A file Uri gives its own
 * path. A document Uri from external storage or from the media provider is mapped through its
 * document id. Anything else is looked up in the Uri's data column. The result is null when that
 * lookup finds no row.
 */
package com.hy.matt.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of an image picked with ACTION_GET_CONTENT into the path of its file.
 */
public class ImageToFilePath {

    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Since 4.4 the picker may hand back a document Uri instead of a media Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:rest, so split[1] is the part after the colon.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // The volume name before the colon is not used; the rest is joined to the external
            // storage root, giving root/DCIM/a.jpg.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // "primary:DCIM/a.jpg"
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            // The number after the colon is the image's _id, which is then looked up in the
            // external images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:123"
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
        }
        // Other document authorities and plain content Uris are queried directly.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Asks for the data column only; a null selection means every row of the Uri.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads the first row only. getColumnIndexOrThrow throws if the provider has no such
            // column, and the finally still closes the cursor in that case.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
