/*
 * Maps Book entities to the BOOK table through greenDAO: seven columns keyed by the text bookId.
 * bindValues writes a book into a statement by column position, and readEntity reads a row back in
 * the same order. The Properties ordinals, the CREATE TABLE column list and both methods must
 * therefore change together. The key is the bookId itself, so inserting never assigns one, and a
 * book without a bookId has no key.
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

import ad.mediation.Book;
import ad.mediation.DaoSession;

/** DAO for table "BOOK" (the shelf). */
public class BookDao extends AbstractDao<Book, String> {

    public static final String TABLENAME = "BOOK";

    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes BOOK_ID the key; each ordinal is the bind
         * position minus one.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * chapterIndex is a primitive int, so its column is NOT NULL and is bound on every write.
         */
        public final static Property ChapterIndex = new Property(6, int.class, "chapterIndex", false, "CHAPTER_INDEX");
    }

    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creation runs without error on a database that already has the
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"COVER\" TEXT," +
                "\"DESC\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"CHAPTER_INDEX\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // Null text fields are skipped below rather than bound. Clearing first leaves them SQL
        // NULL instead of a value left over from the previous book.
        stmt.clearBindings();
        // Array order is column order: element i binds to parameter i + 1, so desc at i = 4 goes
        // to parameter 5.
        String[] texts = {entity.getBookId(), entity.getTitle(), entity.getAuthor(), entity.getCover(), entity.getDesc(), entity.getType()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        // chapterIndex always binds to the seventh parameter, after the six text columns.
        stmt.bindLong(7, entity.getChapterIndex());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Also used for the five other text columns, since they are all nullable text read the
        // same way.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        Book entity = new Book();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        entity.setBookId(readKey(cursor, offset));
        entity.setTitle(readKey(cursor, offset + 1));
        entity.setAuthor(readKey(cursor, offset + 2));
        entity.setCover(readKey(cursor, offset + 3));
        entity.setDesc(readKey(cursor, offset + 4));
        entity.setType(readKey(cursor, offset + 5));
        // Read without a null check because CHAPTER_INDEX is NOT NULL.
        entity.setChapterIndex(cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(Book entity, long rowId) {
        // The SQLite rowId is ignored; the key is the bookId the entity already carries.
        return entity.getBookId();
    }

    @Override
    public String getKey(Book entity) {
        return entity != null ? entity.getBookId() : null;
    }

    @Override
    public boolean hasKey(Book entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
