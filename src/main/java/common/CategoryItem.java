/*
 * Plain holder for one category entry. Its fields are public, and each setter only stores its
 * argument with no check, so type stays 0 and the strings stay null until they are set.
 */
package common;

/** One category of the home feed's category strip, as the server lists it. */
public class CategoryItem {
    public String desc;
    public String imageUrl;
    public int type;
    public String path;
    public String categoryId;
    public String label;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
