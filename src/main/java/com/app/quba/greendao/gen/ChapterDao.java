/*
 * Maps fetched Chapter entities to the CHAPTER table: four text columns keyed by the chapter id
 * string. The reader loads rows by that id and saves new ones with insertOrReplace, so a chapter
 * fetched twice stays a single row. bindValues and readEntity both follow the column order of the
 * Properties ordinals.
 */
package com.app.quba.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ad.mediation.Chapter;
import ad.mediation.DaoSession;

/** DAO for table "CHAPTER" (chapters the reader has fetched). */
public class ChapterDao extends AbstractDao<Chapter, String> {

    public static final String TABLENAME = "CHAPTER";

    public static class Properties {
        /**
         * The id is the primary key and must be set before insert; nothing generates it.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public ChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BOOK_ID is a plain nullable column, and nothing ties it to the BOOK table.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"BOOK_ID\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chapter entity) {
        // After clearing, null fields skipped by the loop stay SQL NULL instead of keeping the
        // previous chapter's values.
        stmt.clearBindings();
        // Element i binds to parameter i + 1: id 1, bookId 2, title 3, content 4.
        String[] texts = {entity.getId(), entity.getBookId(), entity.getTitle(), entity.getContent()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chapter entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reused for all four columns, since each is nullable text.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Chapter readEntity(Cursor cursor, int offset) {
        Chapter entity = new Chapter();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Chapter entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setBookId(readKey(cursor, offset + 1));
        entity.setTitle(readKey(cursor, offset + 2));
        entity.setContent(readKey(cursor, offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(Chapter entity, long rowId) {
        // The SQLite rowId is ignored; the key is the chapter id already set.
        return entity.getId();
    }

    @Override
    public String getKey(Chapter entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Chapter entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
