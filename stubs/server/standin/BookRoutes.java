package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Books (from stubs/server/standin/books.json): the store's categories, the books of a category by
 * page, a book's page with its chapter list, and a chapter's text. Chapter ids are "bookId-n".
 */
public class BookRoutes {
    public final JsonArray books;

    public BookRoutes() throws java.io.IOException {
        books = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(QuizRoutes.DIR + "books.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("books");
    }

    public void register(StandInServer server) {
        server.route("book/categories", r -> {
            Set<String> types = new LinkedHashSet<>();
            for (JsonElement e : books) {
                types.add(e.getAsJsonObject().get("type").getAsString());
            }
            return types;
        });
        server.route("book/list", r -> {
            String category = r.param("category");
            int page = Math.max(1, number(r.param("page"), 1));
            int size = Math.max(1, number(r.param("size"), 20));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : books) {
                JsonObject book = e.getAsJsonObject();
                if (category == null || category.isEmpty() || category.equals(book.get("type").getAsString())) {
                    list.add(summary(server, book));
                }
            }
            int from = Math.min(list.size(), (page - 1) * size);
            return list.subList(from, Math.min(list.size(), from + size));
        });
        server.route("book/detail", r -> {
            JsonObject book = find(r.param("book_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"bookId", "title", "author", "type"}) {
                data.put(key, book.get(key).getAsString());
            }
            data.put("description", book.get("desc").getAsString());
            data.put("coverUrl", server.baseUrl() + book.get("cover").getAsString());
            List<Map<String, Object>> chapters = new ArrayList<>();
            JsonArray texts = book.getAsJsonArray("chapters");
            for (int i = 0; i < texts.size(); i++) {
                Map<String, Object> chapter = new LinkedHashMap<>();
                chapter.put("id", book.get("bookId").getAsString() + "-" + (i + 1));
                chapter.put("bookId", book.get("bookId").getAsString());
                chapter.put("title", texts.get(i).getAsJsonObject().get("title").getAsString());
                chapters.add(chapter);
            }
            data.put("chapterList", chapters);
            return data;
        });
        server.route("book/chapter", r -> {
            JsonObject book = find(r.param("book_id"));
            String id = String.valueOf(r.param("chapter_id"));
            String prefix = book.get("bookId").getAsString() + "-";
            JsonArray texts = book.getAsJsonArray("chapters");
            int n = id.startsWith(prefix) ? number(id.substring(prefix.length()), 0) : 0;
            if (n < 1 || n > texts.size()) {
                throw new StandInServer.Failure(0, "章节不存在");
            }
            JsonObject chapter = texts.get(n - 1).getAsJsonObject().deepCopy();
            chapter.addProperty("id", id);
            chapter.addProperty("bookId", book.get("bookId").getAsString());
            return chapter;
        });
    }

    public JsonObject find(String bookId) throws StandInServer.Failure {
        for (JsonElement e : books) {
            if (e.getAsJsonObject().get("bookId").getAsString().equals(bookId)) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(0, "书籍不存在");
    }

    /** A book as lists show it: without its chapters, the cover as a full address. */
    public static JsonObject summary(StandInServer server, JsonObject book) {
        JsonObject item = book.deepCopy();
        item.remove("chapters");
        item.addProperty("cover", server.baseUrl() + book.get("cover").getAsString());
        return item;
    }

    public static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
