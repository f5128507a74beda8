/*
 * Robolectric tests for the book flow: the shelf store, the detail and chapter parsers, and the
 * screens from the home book tab to the reader. Each test runs against a server that setUp starts
 * through Sessions.start and tearDown stops. The shelf and reader tests read BookshelfManager back
 * after reopen, so the values checked come from storage. reply turns one retrofit call into its
 * body or failure message and feeds the parsers. The screen tests follow each click by taking the
 * intent it started and building the next activity from it.
 */
package com.app.quba.bookread;

import static org.junit.Assert.assertEquals;
import com.app.quba.Sessions;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.quba.base.QubaApplication;
import com.app.quba.Async;
import com.app.quba.mainhome.QubaHomeActivity;
import com.app.quwanba.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.ApiClient;
import ad.mediation.Book;
import ad.mediation.BookDetail;
import ad.mediation.BookDetailParser;
import ad.mediation.BookFragment;
import ad.mediation.BookshelfManager;
import ad.mediation.Chapter;
import ad.mediation.DatabaseManager;
import ad.mediation.LoginManager;
import ad.mediation.ResultCallback;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Sessions.start();
        // Nulled so a DatabaseManager left over from an earlier test is not reused by the first
        // BookshelfManager this test creates.
        DatabaseManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Closes the helper and drops the singleton before building a manager, so a later find reads
     * what was written to the database rather than state held by the old instance.
     */
    static BookshelfManager reopen() {
        DatabaseManager.dbHelper.close();
        DatabaseManager.instance = null;
        return new BookshelfManager();
    }

    /** Waits for the reply of one raw call. */
    static String reply(retrofit2.Call<String> call) {
        // Holds the first answer, whether success body or failure message; the caller cannot tell
        // the two apart, which lets the refusal test hand either one straight to a parser.
        List<String> got = new ArrayList<>();
        call.enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                got.add(result);
            }

            @Override
            public void onFailure(int code, String message) {
                got.add(message);
            }
        });
        Async.until(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void shelfKeepsAddUpdateAndRemoveAcrossReopen() {
        // The book starts at chapter index 0, and update on a book that was never added must not
        // insert it.
        Book book = new Book("4", "都市小神医", "何一", "", "", "都市", 0);
        new BookshelfManager().update(book);
        assertNull("update leaves a book off the shelf", reopen().find("都市小神医", "何一"));

        new BookshelfManager().add(book);
        book.setChapterIndex(2);
        // Each step uses a freshly reopened manager, so the index 2 checked below is the one
        // stored, not the one on the local Book object.
        reopen().update(book);
        assertEquals(2, reopen().find("都市小神医", "何一").getChapterIndex());

        // remove takes the book id "4", while find looks the book up by title and author.
        reopen().remove("4");
        assertNull(reopen().find("都市小神医", "何一"));
    }

    @Test
    public void bookDetailListsChaptersAndChapterGivesItsText() {
        // The cover address is checked against server.baseUrl(), so it follows whichever port the
        // running server uses.
        BookDetail detail = BookDetailParser.parse(reply(ApiClient.getInstance().getService().getBookDetail("1", "0")));
        assertEquals("少年林远拾得一柄断剑，自此踏上问道之路。", detail.getDescription());
        assertEquals(server.baseUrl() + "content/image?c=4f7942", detail.getCoverUrl());
        assertEquals(3, detail.chapterList.size());
        assertEquals("第三章 入门", detail.chapterList.get(2).getTitle());

        // The first chapter's id from the detail feeds getChapter, tying the two calls together.
        Chapter chapter = Chapter.parse(reply(ApiClient.getInstance().getService()
                .getChapter("1", LoginManager.getUserId(), detail.chapterList.get(0).getId(), "0")));
        assertEquals("第一章 断剑", chapter.getTitle());
        assertTrue(chapter.getContent().startsWith("青云山下"));
    }

    @Test
    public void refusedOrBrokenRepliesParseToNull() {
        // An unknown book id, an empty user id with chapter id "1-9", and a body that is bare
        // markup must each parse to null rather than throw.
        assertNull(BookDetailParser.parse(reply(ApiClient.getInstance().getService().getBookDetail("99", "0"))));
        assertNull(Chapter.parse(reply(ApiClient.getInstance().getService().getChapter("1", "", "1-9", "0"))));
        assertNull(BookDetailParser.parse("<html>"));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bookTabListsCategoriesWhoseListsOpenBookPages() {
        QubaApplication.instance.initProcessComponents();
        QubaHomeActivity home = Robolectric.buildActivity(QubaHomeActivity.class).setup().get();
        assertTrue(home.pagerAdapter.getItem(1) instanceof BookFragment);
        ViewGroup store = home.findViewById(R.id.book_store_content);
        // The store alternates header and row: six children means three categories. Child 0 is a
        // header, child 1 a row of three, child 3 a row of two.
        Async.until(() -> store.getChildCount() == 6 && ((ViewGroup) store.getChildAt(1)).getChildCount() == 3);
        assertEquals("玄幻  更多 >", ((TextView) store.getChildAt(0)).getText().toString());
        assertEquals(2, ((ViewGroup) store.getChildAt(3)).getChildCount());

        // Child 2 is the second category's header; its click starts the list screen for that
        // category.
        store.getChildAt(2).performClick();
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        BookListActivity list = Robolectric.buildActivity(BookListActivity.class, listIntent).setup().get();
        assertEquals("都市", text(list, R.id.title));
        // The ListView appears first and its adapter later, so there are two separate waits.
        Async.until(() -> ((ViewGroup) list.findViewById(R.id.book_list_content)).getChildCount() == 1);
        ListView books = (ListView) ((ViewGroup) list.findViewById(R.id.book_list_content)).getChildAt(0);
        Async.until(() -> books.getAdapter() != null);
        assertEquals(2, books.getAdapter().getCount());
        // Position 1 picks the second of the two books, which travels as the serializable "book"
        // extra.
        books.performItemClick(null, 1, 1);
        Intent info = shadowOf(list).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("我的咖啡馆", ((Book) info.getSerializableExtra("book")).getTitle());
    }

    @Test
    public void bookPageShowsDetailFirstChapterSameTypeAndTogglesShelf() {
        // The intent carries chapter index 1, so tvBookChapter names the second chapter while
        // tv_title shows the first.
        Intent intent = new Intent().putExtra("book", new Book("2", "星河武神", "北风", "", "", "玄幻", 1));
        BookInfoActivity page = Robolectric.buildActivity(BookInfoActivity.class, intent).setup().get();
        // The same-type books and the description load separately, so the wait covers both.
        Async.until(() -> page.sameBookView.getChildCount() == 3 && page.descContent.length() > 0);
        assertEquals("星河之下，万族争锋，一个凡人少年要走到最高处。", text(page, R.id.tvBookInfo));
        assertEquals("第三章 第一战 >", text(page, R.id.tvLastUpdateTitle));
        assertEquals("第二章 武院", text(page, R.id.tvBookChapter));
        assertEquals("第一章 星落", text(page, R.id.tv_title));

        Button shelf = page.findViewById(R.id.btn_add_bookcase);
        assertEquals("加入书架", shelf.getText().toString());
        shelf.performClick();
        assertEquals("不追了", shelf.getText().toString());
        assertEquals("成功加入书架", ShadowToast.getTextOfLatestToast());
        // Opening the reader from the last-update row saves index 2 on the shelf, the third
        // chapter that row names.
        page.findViewById(R.id.layout_chapter_last).performClick();
        Intent read = shadowOf(page).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2, new BookshelfManager().find("星河武神", "北风").getChapterIndex());
        shelf.performClick();
        assertEquals("加入书架", shelf.getText().toString());
        assertNull(new BookshelfManager().find("星河武神", "北风"));
    }

    @Test
    public void readerMovesChaptersKeepsPositionAndRereadsSavedChapters() {
        // The shelf holds index 1 while the intent carries 0. The reader opening at the second
        // chapter shows that it takes the saved index over the intent's.
        new BookshelfManager().add(new Book("3", "灵山记", "竹影", "", "", "玄幻", 1));
        Intent intent = new Intent().putExtra("book", new Book("3", "灵山记", "竹影", "", "", "玄幻", 0));
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        Async.until(() -> text(reader, R.id.read_title).equals("第二章 山下人家"));
        reader.findViewById(R.id.read_next).performClick();
        Async.until(() -> text(reader, R.id.read_title).equals("第三章 约定"));
        assertTrue(text(reader, R.id.read_content).startsWith("姑娘说"));
        // On the last chapter, next only shows a toast, and the saved index stays at 2.
        reader.findViewById(R.id.read_next).performClick();
        assertEquals("已经是最后一章了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new BookshelfManager().find("灵山记", "竹影").getChapterIndex());

        // With the server stopped, the previous chapter must come from what the reader kept when
        // it first loaded it. The shelf index then drops back to 1.
        server.stop();
        reader.findViewById(R.id.read_prev).performClick();
        Async.until(() -> text(reader, R.id.read_title).equals("第二章 山下人家"));
        assertEquals(1, new BookshelfManager().find("灵山记", "竹影").getChapterIndex());
    }
}
