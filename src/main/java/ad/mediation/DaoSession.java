/*
 * greenDAO session that owns the DAOs for Book, Chapter and SearchHistory. For each DAO, the
 * constructor takes the shared config from the given map and gives the session its own identity
 * scope of the requested type. It then builds the DAO against that config and this session, and
 * registers it under its entity class. The getters return the final instances built once in the
 * constructor.
 */
package ad.mediation;

import com.app.quba.greendao.gen.BookDao;
import com.app.quba.greendao.gen.ChapterDao;
import com.app.quba.greendao.gen.SearchHistoryDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig bookDaoConfig;
    public final DaoConfig chapterDaoConfig;
    public final DaoConfig searchHistoryDaoConfig;
    public final BookDao bookDao;
    public final ChapterDao chapterDao;
    public final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each shared config from the map is cloned before initIdentityScope is called on it, so the session's
        // setting does not change the map's entries. A DAO class with no entry in the map causes a
        // NullPointerException here.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // The configs must be cloned and scoped first, since each DAO is built on its config and
        // keeps this session as its owner.
        bookDao = new BookDao(bookDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registering by entity class lets the base session's generic entity methods find the
        // matching DAO.
        registerDao(Book.class, bookDao);
        registerDao(Chapter.class, chapterDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public ChapterDao getChapterDao() {
        return chapterDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
