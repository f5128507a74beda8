/*
 * Exposes one SQLite table of package names with times to other components through a
 * ContentProvider. A UriMatcher recognises only the qubaapk path under BASE_URL; query, insert and
 * delete act on the table only for that URI and notify observers of each change. For any other
 * URI, query and insert return null and delete returns 0, while getType and update always throw.
 * call() is a string-keyed command channel: one method stores a float position in preferences, one
 * returns a remaining time of 0, and the rest return null.
 */
package com.app.quba.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.mediation.PrefsHelper;
import ad.mediation.StringMatcher;

import com.app.quba.base.QubaApplication;

public class ApkContentProvider extends ContentProvider {
    /**
     * Has to be declared above the static block that registers the URI, because static
     * initialisers run in source order.
     */
    public static UriMatcher uriMatcher =new UriMatcher(UriMatcher.NO_MATCH);
    private static final int ITEMS = 1;
    private static final String TB_NAME = "qubaapk";
    private static final String DATABASE_NAME="qubaapk.db";
    public static final String BASE_URL="com.app.quwanba.contentprovider.ApkContentProvider";
    public final static String contentUri= String.format("content://%1$s.contentprovider.ApkContentProvider/qubaapk", "com.app.quwanba");
    public ApkDatabaseHelper dbHelper;
    public ContentResolver resolver;
    @Override
    public boolean onCreate() {
        android.content.Context context=getContext();
        resolver=context.getContentResolver();
        dbHelper=new ApkDatabaseHelper(context,DATABASE_NAME,null,1);
        // Opening the database here creates the file and runs the helper's onCreate at provider
        // start, not on the first query.
        dbHelper.getReadableDatabase();
        return true;
    }

    static {
        uriMatcher.addURI(BASE_URL,TB_NAME,ITEMS);
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Cursor ret=null;
        switch (uriMatcher.match(uri)){
            case ITEMS:
                ret=dbHelper.getReadableDatabase().query(TB_NAME,projection,selection,selectionArgs
                        ,null,null,sortOrder);
                // Registers the cursor on the same URI that insert and delete notify, so
                // observers' cursors can reload after a change.
                ret.setNotificationUri(resolver,uri);

                break;

        }
        return ret;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        Uri ret=null;
        switch (uriMatcher.match(uri)){
            case ITEMS:
                // "_id" is the null-column hack, which lets an empty ContentValues still insert a
                // row.
                long id=dbHelper.getWritableDatabase().insert(TB_NAME,"_id",values);
                // The returned URI appends the new row id, e.g. id 5 gives .../qubaapk/5, and
                // observers are notified on that row URI.
                ret=ContentUris.withAppendedId(uri,id);
                resolver.notifyChange(ret,null);
                break;

        }
        return ret;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        int ret=0;
        switch (uriMatcher.match(uri)){
            case ITEMS:
                ret=dbHelper.getWritableDatabase().delete(TB_NAME,selection,selectionArgs);
                // Notifies on the collection URI because the selection may remove many rows.
                resolver.notifyChange(uri,null);
                break;
        }
        return ret;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        if(StringMatcher.isEqual(method, "method_open_x5_income_activty")){
            // nothing to do for this method
        }else if(StringMatcher.isEqual(method, "method_update_read_float_position")){
            // Missing keys default to -1, so extras without coordinates are stored as "-1@-1".
            int startX=extras.getInt("x_pos",-1);
            int startY=extras.getInt("y_pos",-1);
            // Both coordinates are stored as one "x@y" string, e.g. x 120 and y 300 give
            // "120@300".
            PrefsHelper.put(QubaApplication.getContext(),"qu_ba","read_float_postion",startX+"@"+startY);
        }else if(StringMatcher.isEqual(method,"resume_pack_state")){
            // nothing to do for this method
        }else if(StringMatcher.isEqual(method,"get_current_red_packet_left_time")){
            // Always 0 here, so callers always receive a left_time of 0.
            long leftTime=0l;
            Bundle data=new Bundle();
            data.putLong("left_time",leftTime);

            return data;
        }





        // Reached by every method except get_current_red_packet_left_time, including unknown
        // names.
        return null;
    }


    public static class ApkDatabaseHelper extends SQLiteOpenHelper {
        public ApkDatabaseHelper(android.content.Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id autoincrements; packagename and time are NOT NULL, so an insert lacking either
            // one fails.
            String create="create table "+TB_NAME+"(_id integer primary key autoincrement,packagename text not null,time text not null);";
            db.execSQL(create);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            // Reruns the create statement from onCreate; the provider opens the database at
            // version 1.
            onCreate(sqLiteDatabase);
        }
    }
}
