/*
 * Inserts a new PNG entry into the shared images collection, then writes the compressed bitmap
 * through the stream of the returned URI. A null URI, or any exception while opening or writing,
 * yields false.
 */
package ad.mediation;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/** Saves a picture to the gallery (MediaStore) as a PNG; false when it could not be written. */
public class ImageSaver {
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The name carries the current time in milliseconds, so saves made at different moments
        // get distinct names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "quba_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
