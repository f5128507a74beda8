/*
 * Holds Category, an immutable pair of id and name set once in its constructor; the outer class
 * itself holds no data.
 */
package ad.mediation;

/** Content categories as the server names them. */
public class CategoryResult {
    public static class Category {
        public final long id;
        public final String name;

        public Category(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
