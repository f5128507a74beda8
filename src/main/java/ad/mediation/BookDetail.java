package ad.mediation;

import java.util.List;

/** A book page from the server: the book, its cover and description, and its chapters in order. */
public class BookDetail {
    public String bookId;
    public String title;
    public String author;
    public String type;
    public String description;
    public String coverUrl;
    public List<Chapter> chapterList;

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
