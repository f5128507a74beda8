/*
 * Lazily creates one shared manager that opens the writable "read" database and hands out fresh
 * DAO sessions from it.
 */
package ad.mediation;

import com.app.quba.base.QubaApplication;

public class DatabaseManager {
    public static DatabaseManager instance;
    public static DaoMaster daoMaster;
    public static DbOpenHelper dbHelper;

    /**
     * Each construction replaces the static helper and master and opens the database at once.
     */
    public DatabaseManager() {
        dbHelper = new DbOpenHelper(QubaApplication.getContext(), "read", null);
        daoMaster = new DaoMaster(dbHelper.getWritableDatabase());
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }

        return instance;
    }

    public DaoSession newSession() {
        return daoMaster.newSession();
    }
}
