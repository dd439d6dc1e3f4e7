/*
 * Tests two pieces of app plumbing without screens. The first is the book-file loader, run against
 * a media store backed by an in-memory SQLite table. The second is HttpHelper's routing of each
 * kind of server answer to its listener method.
 */
package com.tg.zhuandekuai;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.tg.zhuandekuai.http.HttpHelper;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.http.core.HttpCallbackListener;
import com.tg.zhuandekuai.http.core.RequestInfo;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.util.modia.LoaderCreator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class CoreTest extends AppHost {

    /** The device's media store, as far as the book loader asks it: one table of files. */
    public static class MediaStoreFiles extends ContentProvider {
        /**
         * Created in onCreate and kept for the provider's life, so rows inserted in a test are
         * seen by the loader's query.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider starts empty.
            db = SQLiteDatabase.create(null);
            // The column names match the MediaStore constants the loader's selection and sort
            // order use.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Passes the selection, arguments and sort order through unchanged, so the loader's
            // own SQL runs against this table.
            return db.query("files", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("files", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** LoaderCreator.ALL_BOOK_FILE gives the device's book files, newest first; any other id throws. */
    @Test
    public void bookFileLoader() {
        // Registering under MediaStore.AUTHORITY sends the loader's external-files URI to this
        // provider.
        MediaStoreFiles media = Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
        // Trace: a.txt matches by MIME type, b.jpg matches nothing, c.epub has no MIME type but
        // matches by extension, and d.pdf matches by type. Sorted by date_modified descending,
        // that gives d (4), c (2), a (1); b's 3 never counts.
        Object[][] files = {{"/sdcard/a.txt", "text/plain", 1}, {"/sdcard/b.jpg", "image/jpeg", 3}, {"/sdcard/c.epub", null, 2}, {"/sdcard/d.pdf", "application/pdf", 4}};
        for (Object[] file : files) {
            ContentValues values = new ContentValues();
            values.put("_data", (String) file[0]);
            values.put("mime_type", (String) file[1]);
            values.put("date_modified", (Integer) file[2]);
            media.insert(null, values);
        }
        // loadInBackground runs the query on this thread, so the cursor is ready without a looper.
        Cursor cursor = LoaderCreator.create(RuntimeEnvironment.getApplication(), LoaderCreator.ALL_BOOK_FILE, null).loadInBackground();
        List<String> paths = new ArrayList<>();
        while (cursor.moveToNext()) paths.add(cursor.getString(cursor.getColumnIndex("_data")));
        assertEquals(java.util.Arrays.asList("/sdcard/d.pdf", "/sdcard/c.epub", "/sdcard/a.txt"), paths);
        // An unknown loader id is expected to throw rather than return null.
        assertThrows(IllegalArgumentException.class, () -> LoaderCreator.create(RuntimeEnvironment.getApplication(), 2, null));
    }

    /** Every screen's answers come through HttpHelper: success, refusal, token invalid and no server each reach their callback. */
    @Test
    public void httpAnswers() {
        // Synchronized because the callbacks write the list while waitFor reads its size.
        List<String> answers = Collections.synchronizedList(new ArrayList<>());
        HttpCallbackListener listener = new HttpCallbackListener() {
            public void onSuccess(RequestInfo info, Object o) { answers.add(info.getRequestCode() + " ok " + ((BaseResponse) o).getData().has("serviceQQ")); }
            public void onFailure(RequestInfo info, Object o) { answers.add(info.getRequestCode() + " refused " + ((BaseResponse) o).getMessage()); }
            public void onTokenInvalid(RequestInfo info, String message) { answers.add(info.getRequestCode() + " token " + message); }
            public void onError(RequestInfo info, String message) { answers.add(info.getRequestCode() + " error " + message); }
            public void onTimeOut(RequestInfo info, String message) { answers.add(info.getRequestCode() + " timeout " + message); }
        };
        HttpHelper http = HttpHelper.getInstance(RuntimeEnvironment.getApplication());
        // Each request waits for its answer before the next one starts, so the answers line up
        // with request codes 1 to 4.
        http.request("t", new RequestInfo(1), Apis.USER_SERVER_QQ, Collections.emptyMap(), listener);
        waitFor(() -> answers.size() == 1);
        // The user-info call is expected at onTokenInvalid, and the code request for mobile 123 is
        // expected at onFailure.
        http.request("t", new RequestInfo(2), Apis.USER_USERINFO, Collections.emptyMap(), listener);
        waitFor(() -> answers.size() == 2);
        http.request("t", new RequestInfo(3), Apis.LOGIN_GET_CODE, Collections.singletonMap("mobile", "123"), listener);
        waitFor(() -> answers.size() == 3);
        // Port 1 on the loopback address is expected to refuse the connection, which should reach
        // onError with the network failure message.
        http.request("t", new RequestInfo(4), "http://127.0.0.1:1/api", Collections.emptyMap(), listener);
        waitFor(() -> answers.size() == 4);
        assertEquals("1 ok true", answers.get(0));
        assertEquals("2 token 登录已失效，请重新登录", answers.get(1));
        // Only the first nine characters are compared, since the refusal message after them comes
        // from the server.
        assertEquals("3 refused", answers.get(2).substring(0, 9));
        assertEquals("4 error 网络连接失败", answers.get(3));
    }
}
