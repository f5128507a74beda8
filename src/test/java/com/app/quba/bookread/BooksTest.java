package com.app.quba.bookread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.quba.Async;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.ApiClient;
import ad.mediation.Book;
import ad.mediation.BookDetail;
import ad.mediation.BookDetailParser;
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
        server = StandInServer.start();
        ApiClient.instance = null;
        LoginManager.instance = null;
        DatabaseManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static BookshelfManager reopen() {
        DatabaseManager.dbHelper.close();
        DatabaseManager.instance = null;
        return new BookshelfManager();
    }

    /** Waits for the reply of one raw call. */
    static String reply(retrofit2.Call<String> call) {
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
        Book book = new Book("4", "都市小神医", "何一", "", "", "都市", 0);
        new BookshelfManager().update(book);
        assertNull("update leaves a book off the shelf", reopen().find("都市小神医", "何一"));

        new BookshelfManager().add(book);
        book.setChapterIndex(2);
        reopen().update(book);
        assertEquals(2, reopen().find("都市小神医", "何一").getChapterIndex());

        reopen().remove("4");
        assertNull(reopen().find("都市小神医", "何一"));
    }

    @Test
    public void bookDetailListsChaptersAndChapterGivesItsText() {
        BookDetail detail = BookDetailParser.parse(reply(ApiClient.getInstance().getService().getBookDetail("1", "0")));
        assertEquals("少年林远拾得一柄断剑，自此踏上问道之路。", detail.getDescription());
        assertEquals(server.baseUrl() + "content/image?c=4f7942", detail.getCoverUrl());
        assertEquals(3, detail.chapterList.size());
        assertEquals("第三章 入门", detail.chapterList.get(2).getTitle());

        Chapter chapter = Chapter.parse(reply(ApiClient.getInstance().getService()
                .getChapter("1", LoginManager.getUserId(), detail.chapterList.get(0).getId(), "0")));
        assertEquals("第一章 断剑", chapter.getTitle());
        assertTrue(chapter.getContent().startsWith("青云山下"));
    }

    @Test
    public void refusedOrBrokenRepliesParseToNull() {
        assertNull(BookDetailParser.parse(reply(ApiClient.getInstance().getService().getBookDetail("99", "0"))));
        assertNull(Chapter.parse(reply(ApiClient.getInstance().getService().getChapter("1", "", "1-9", "0"))));
        assertNull(BookDetailParser.parse("<html>"));
    }
}
