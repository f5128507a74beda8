/*
 * Holds one search-history row with a key, the keyword and a time; either the full constructor or
 * the empty one plus setters fills it.
 */
package ad.mediation;

/** A searched keyword and when it was searched (greenDAO entity, key id). */
public class SearchHistory {
    /**
     * Boxed so it can be null, unlike time.
     */
    private Long id;
    private String keyword;
    private long time;

    public SearchHistory(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
