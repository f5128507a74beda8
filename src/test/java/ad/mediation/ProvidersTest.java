/*
 * Exercises the app's content providers and the OAID helper through Robolectric's ContentResolver.
 * Rows are inserted, queried and deleted in the APK table, and named calls on the same provider
 * change stored prefs or return a bundle. A file written under external storage is mapped to a
 * FileProvider URI and queried for its name and size. The OAID helper's return code and static
 * support flag are checked once when the SDK answers and once when it throws.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.app.quba.Async;
import com.app.quba.provider.ApkContentProvider;
import com.app.quba.provider.BuglyFileProvider;
import com.app.quba.utils.OAIDHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    final Context context = RuntimeEnvironment.getApplication();
    final ContentResolver resolver = context.getContentResolver();

    @Test
    public void apkTableAnswersQueryInsertAndDelete() {
        // The provider must be built and created before the resolver can route its authority to
        // it.
        Robolectric.buildContentProvider(ApkContentProvider.class).create();
        Uri table = Uri.parse(ApkContentProvider.contentUri);
        ContentValues values = new ContentValues();
        values.put("packagename", "com.example.game");
        values.put("time", "1700000000");
        Uri row = resolver.insert(table, values);
        // The row URI's last segment parses as the new row id, which the test expects to be above
        // zero.
        assertTrue(Long.parseLong(row.getLastPathSegment()) > 0);

        try (Cursor cursor = resolver.query(table, new String[]{"packagename", "time"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("com.example.game", cursor.getString(0));
            assertEquals("1700000000", cursor.getString(1));
        }
        assertEquals(1, resolver.delete(table, "packagename=?", new String[]{"com.example.game"}));
        // A path under the same authority that is not the table gives a null cursor rather than an
        // empty one.
        assertNull(resolver.query(Uri.parse("content://" + ApkContentProvider.BASE_URL + "/other"), null, null, null, null));
    }

    @Test
    public void callRunsTheBranchOfItsMethodName() {
        Robolectric.buildContentProvider(ApkContentProvider.class).create();
        Uri table = Uri.parse(ApkContentProvider.contentUri);
        Bundle position = new Bundle();
        position.putInt("x_pos", 120);
        position.putInt("y_pos", 480);
        assertNull(resolver.call(table, "method_update_read_float_position", null, position));
        // The two bundle ints are stored joined by '@': x_pos 120 and y_pos 480 give 120@480.
        assertEquals("120@480", PrefsHelper.get(context, "qu_ba", "read_float_postion", ""));

        Bundle left = resolver.call(table, "get_current_red_packet_left_time", null, null);
        // The default of -1 lets the test tell a missing key from a stored 0.
        assertEquals(0L, left.getLong("left_time", -1));
        assertNull(resolver.call(table, "resume_pack_state", null, null));
    }

    @Test
    public void buglyProviderHandsTheDownloadedApkToTheInstaller() throws Exception {
        String authority = context.getPackageName() + ".fileProvider";
        Robolectric.buildContentProvider(BuglyFileProvider.class).create();
        File apk = new File(Environment.getExternalStorageDirectory(),
                "Download/" + context.getPackageName() + "/.beta/apk/quba.apk");
        // The nested folders do not exist in a fresh test filesystem, so they are made before
        // writing.
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Four bytes are written, so the provider's SIZE column must read 4.
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        Uri uri = FileProvider.getUriForFile(context, authority, apk);
        // The expected URI shows the provider mapping the Download/ part of the file path to
        // beta_external_path and keeping the rest of the path unchanged.
        assertEquals("content://com.app.quwanba.fileProvider/beta_external_path/com.app.quwanba/.beta/apk/quba.apk", uri.toString());
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("quba.apk", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(4, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void oaidAnswerSetsSupportAndHandsOnTheId() {
        // The flag is static and shared between tests, so it is cleared first to prove the helper
        // itself sets it.
        DeviceInfo.oaidSupported = false;
        AtomicReference<String> id = new AtomicReference<>();
        OAIDHelper helper = new OAIDHelper(id::set);
        assertEquals(1008614, helper.getDeviceIds(context));
        assertTrue(DeviceInfo.oaidSupported);
        // The id comes through the callback and may arrive later, so the test waits within
        // Async.until's ten-second limit.
        Async.until(() -> id.get() != null);
        assertFalse(id.get().isEmpty());

        // an SDK that throws gives 0 and leaves the flag as it was
        DeviceInfo.oaidSupported = false;
        // A null context is what makes the SDK throw here.
        assertEquals(0, helper.getDeviceIds(null));
        assertFalse(DeviceInfo.oaidSupported);
    }
}
