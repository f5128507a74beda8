package ad.mediation;

/** A chapter of a book (greenDAO entity, key id); the reader keeps the chapters it has fetched. */
public class Chapter {
    private String id;
    private String bookId;
    private String title;
    private String content;

    public Chapter(String id, String bookId, String title, String content) {
        this.id = id;
        this.bookId = bookId;
        this.title = title;
        this.content = content;
    }

    public Chapter() {
    }

    /** The chapter in a getChapter reply, or null when the reply holds none. */
    public static Chapter parse(String result) {
        return BookDetailParser.parse(result, Chapter.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
