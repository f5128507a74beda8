/*
 * A plain bean with a getter and setter for each field. The shelf stores it and reads it back as a
 * database row keyed by bookId, and being Serializable lets the whole object be written out.
 */
package ad.mediation;

import java.io.Serializable;

/** A book of the store and, when kept, a row of the shelf (greenDAO entity, key bookId). */
public class Book implements Serializable {
    /**
     * A fixed version number keeps a serialized Book readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String bookId;
    private String title;
    private String author;
    private String cover;
    private String desc;
    private String type;
    /**
     * The chapter the reader has reached; BookshelfManager.update saves it for a book that is on
     * the shelf.
     */
    private int chapterIndex;

    public Book(String bookId, String title, String author, String cover, String desc, String type, int chapterIndex) {
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.desc = desc;
        this.type = type;
        this.chapterIndex = chapterIndex;
    }

    /**
     * An empty Book whose fields stay null or zero until set, for code that fills it field by
     * field.
     */
    public Book() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}
