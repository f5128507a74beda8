/*
 * Runs the greenDAO master for the Book, Chapter and SearchHistory tables at schema version 1. The
 * static helpers create or drop all three tables. The constructors register the DAO classes into
 * daoConfigMap, and every session built by newSession shares that map and the same database.
 * OpenHelper creates the tables on first open and leaves upgrades to subclasses.
 */
package ad.mediation;

import android.database.sqlite.SQLiteDatabase;

import com.app.quba.greendao.gen.BookDao;
import com.app.quba.greendao.gen.ChapterDao;
import com.app.quba.greendao.gen.SearchHistoryDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the "read" database (schema version 1): its tables and the sessions on it. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to the master and to OpenHelper; raising it makes the helper run onUpgrade on
     * existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, tables that already exist are kept instead of causing an SQL error.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BookDao.createTable(db, ifNotExists);
        ChapterDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BookDao.dropTable(db, ifExists);
        ChapterDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase in greenDAO's StandardDatabase so the same path as the
        // Database constructor is used.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class must be registered here to get an entry in daoConfigMap, which every session
        // is built from.
        registerDaoClass(BookDao.class);
        registerDaoClass(ChapterDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities per session, so reading the same row twice in one session
        // gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables in a new database. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(android.content.Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false because onCreate runs only on a new database, where none of the tables exist
            // yet.
            createAllTables(db, false);
        }
    }
}
