/*
 * Reads the book from the intent and takes its reading position from the shelf entry with the same
 * title and author. It then fetches the book detail and, once the chapter list is known, opens the
 * saved chapter, clamped to the last one. showChapter is the one path for changing chapter: it
 * checks the bounds, saves the new index on the book and the shelf, and shows the text from the
 * chapter table when stored there, otherwise it fetches, stores and shows it. The previous and
 * next buttons step from the book's current index and do nothing until the detail has arrived.
 */
package com.app.quba.bookread;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.quba.base.QubaBaseActivity;
import com.app.quba.greendao.gen.ChapterDao;
import com.app.quwanba.R;

import ad.mediation.ApiClient;
import ad.mediation.Book;
import ad.mediation.BookDetail;
import ad.mediation.BookDetailParser;
import ad.mediation.BookshelfManager;
import ad.mediation.Chapter;
import ad.mediation.DatabaseManager;
import ad.mediation.LoginManager;
import ad.mediation.ResultCallback;
import ad.mediation.ToastUtil;

/**
 * The reader for the "book" extra: starts at the chapter the shelf keeps for it (else the book's
 * own chapterIndex), moves to the previous and next chapter, and saves the position on the shelf.
 * Chapters once fetched are read from the database.
 */
public class ReadActivity extends QubaBaseActivity {
    public Book book;
    public BookDetail bookDetail;
    public BookshelfManager bookshelfManager;
    public ChapterDao chapterDao;
    public TextView titleText;
    public TextView contentText;
    public ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        titleText = (TextView) findViewById(R.id.read_title);
        contentText = (TextView) findViewById(R.id.read_content);
        scrollView = (ScrollView) findViewById(R.id.read_scroll);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.read_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChapter(book.getChapterIndex() - 1);
            }
        });
        findViewById(R.id.read_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChapter(book.getChapterIndex() + 1);
            }
        });

        book = (Book) getIntent().getSerializableExtra("book");
        bookshelfManager = new BookshelfManager();
        chapterDao = DatabaseManager.getInstance().newSession().getChapterDao();
        // The shelf entry is matched by title and author, not bookId, and its index replaces the
        // one passed in.
        Book shelved = bookshelfManager.find(book.getTitle(), book.getAuthor());
        if (shelved != null) {
            book.setChapterIndex(shelved.getChapterIndex());
        }
        ApiClient.getInstance().getService().getBookDetail(book.getBookId(), System.currentTimeMillis() + "").enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                bookDetail = BookDetailParser.parse(result);
                if (bookDetail != null && bookDetail.chapterList != null) {
                    // Clamps a stale position: index 40 with 30 chapters opens index 29. An empty
                    // list gives -1, which showChapter answers with the first-chapter toast.
                    showChapter(Math.min(book.getChapterIndex(), bookDetail.chapterList.size() - 1));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(ReadActivity.this, "加载失败，请稍后再试");
            }
        });
    }

    public void showChapter(int index) {
        // Until the detail has arrived, the prev and next buttons do nothing.
        if (bookDetail == null || bookDetail.chapterList == null) {
            return;
        }
        // An out-of-range index keeps the current position, and the toast says which end was
        // reached.
        if (index < 0 || index >= bookDetail.chapterList.size()) {
            ToastUtil.show(this, index < 0 ? "已经是第一章了" : "已经是最后一章了");
            return;
        }
        // The position is saved before the text loads, so it moves even if the fetch then fails.
        book.setChapterIndex(index);
        bookshelfManager.update(book);
        String id = bookDetail.chapterList.get(index).getId();
        // Chapters are looked up by the id from the chapter list; a stored row skips the network.
        Chapter saved = chapterDao.load(id);
        if (saved != null) {
            showText(saved);
            return;
        }
        // The request carries the book id, the logged-in user's id, the chapter id and a fresh
        // millisecond timestamp.
        ApiClient.getInstance().getService().getChapter(book.getBookId(), LoginManager.getUserId(), id, System.currentTimeMillis() + "")
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Chapter chapter = Chapter.parse(result);
                        if (chapter != null) {
                            // insertOrReplace overwrites any row with the same chapter id. A
                            // response that Chapter.parse rejects shows nothing.
                            chapterDao.insertOrReplace(chapter);
                            showText(chapter);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.show(ReadActivity.this, "加载失败，请稍后再试");
                    }
                });
    }

    public void showText(Chapter chapter) {
        titleText.setText(chapter.getTitle());
        contentText.setText(chapter.getContent());
        // Each newly shown chapter starts from the top.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public String getPageName() {
        return "p_book_read";
    }
}
