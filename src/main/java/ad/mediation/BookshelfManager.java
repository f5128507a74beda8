package ad.mediation;

import com.app.quba.greendao.gen.BookDao;

/** The shelf: the books the user follows, with the chapter each is read to, kept in the database. */
public class BookshelfManager {
    public BookDao bookDao;

    public BookshelfManager() {
        bookDao = DatabaseManager.getInstance().newSession().getBookDao();
    }

    public Book find(String title, String author) {
        return bookDao.queryBuilder()
                .where(BookDao.Properties.Title.eq(title), BookDao.Properties.Author.eq(author))
                .limit(1).unique();
    }

    public void add(Book book) {
        bookDao.insertOrReplace(book);
    }

    public void remove(String bookId) {
        bookDao.deleteByKey(bookId);
    }

    /** Saves the book's reading position; a book not on the shelf stays off it. */
    public void update(Book book) {
        bookDao.update(book);
    }
}
