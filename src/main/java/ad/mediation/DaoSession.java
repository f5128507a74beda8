package ad.mediation;

import com.app.quba.greendao.gen.BookDao;
import com.app.quba.greendao.gen.ChapterDao;
import com.app.quba.greendao.gen.SearchHistoryDao;

import java.util.Map;

import ad.mediation.ao1;
import ad.mediation.jo1;
import ad.mediation.uo1;
import ad.mediation.vo1;
import ad.mediation.yn1;

public class DaoSession extends ao1 {

    public final vo1 bookDaoConfig;
    public final vo1 chapterDaoConfig;
    public final vo1 searchHistoryDaoConfig;
    public final BookDao bookDao;
    public final ChapterDao chapterDao;
    public final SearchHistoryDao searchHistoryDao;

    public DaoSession(jo1 db, uo1 type,
                      Map<Class<? extends yn1<?, ?>>, vo1> daoConfigMap) {
        super(db);

        // Each shared config from the map is cloned before a is called on it, so the session's
        // setting does not change the map's entries. A DAO class with no entry in the map causes a
        // NullPointerException here.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.a(type);

        chapterDaoConfig = daoConfigMap.get(ChapterDao.class).clone();
        chapterDaoConfig.a(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.a(type);

        bookDao = new BookDao(bookDaoConfig, this);
        chapterDao = new ChapterDao(chapterDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Registration ties each entity class to its DAO so the base session can route calls made
        // with an entity class.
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
