/*
 * Shows one book's detail page. The Book from the intent fills the title and shelf button straight
 * away, then a network request loads the detail, whose parse fills the description, cover, newest
 * chapter, a first-chapter preview and a row of same-category books. onCreate sets the order:
 * initViews must find the views before bindBookData reads the Book, and loadBookDetail needs that
 * Book. A BookshelfManager lookup by title and author decides whether the shelf button adds or
 * removes, and every read entry opens ReadActivity with the same Book.
 */
package com.app.quba.bookread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.mediation.ApiClient;
import ad.mediation.Book;
import ad.mediation.BookDetail;
import ad.mediation.BookDetailParser;
import ad.mediation.BookshelfManager;
import ad.mediation.Chapter;
import ad.mediation.ImageTransform;
import ad.mediation.Logger2;
import ad.mediation.LoginManager;
import ad.mediation.StatusBarHelper;
import ad.mediation.ResultCallback;
import ad.mediation.ToastUtil;

import com.app.quba.base.QubaApplication;
import com.app.quba.base.QubaBaseActivity;
import com.app.quba.bookread.view.BookDetailInfoView;
import com.app.quba.bookread.view.SameBookItemView;
import com.app.quba.bookread.view.TranslucentScrollView;
import com.app.quwanba.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BookInfoActivity extends QubaBaseActivity {

    public TextView titleText;
    public LinearLayout toolBar;
    public TranslucentScrollView scrollView;
    public ImageView backButton;
    public View dividerLine;
    public TextView bookInfoText;
    public ImageView coverImage;
    public TextView latestChapterText;
    public View statusBarView;
    public SameBookItemView sameBookView;
    public TextView lastUpdateTitle;

    public TextView descTitle;
    public TextView descContent;

    /**
     * Stays null until the detail response parses; the last-chapter click handler checks it before
     * using it.
     */
    public BookDetail bookDetail;
    /**
     * Must arrive as the book extra, as start() provides; bindBookData uses it at once without a
     * null check.
     */
    public Book book;
    public Button addToShelfButton;
    public LinearLayout readButton;
    public TextView goReadText;
    public BookDetailInfoView detailInfoView;

    /**
     * Created in bindBookData, so isOnShelf and the shelf handlers depend on that call having run.
     */
    public BookshelfManager bookshelfManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_info);
        initViews();
        bindBookData();
        loadBookDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initViews() {
        detailInfoView = (BookDetailInfoView) findViewById(R.id.bookInfoView);
        addToShelfButton = (Button) findViewById(R.id.btn_add_bookcase);
        readButton = (LinearLayout) findViewById(R.id.btn_read_book);
        goReadText = (TextView) findViewById(R.id.tv_go_read);
        titleText = (TextView) findViewById(R.id.tvTitle);
        toolBar = (LinearLayout) findViewById(R.id.tool_bar_ll);
        scrollView = (TranslucentScrollView) findViewById(R.id.swipe_target);
        backButton = (ImageView) findViewById(R.id.ivBack);
        bookInfoText = (TextView) findViewById(R.id.tvBookInfo);
        dividerLine = findViewById(R.id.viewLine);
        coverImage = (ImageView) findViewById(R.id.ivBookSrc);
        statusBarView = findViewById(R.id.status_bar);
        latestChapterText = (TextView) findViewById(R.id.tvBookChapter);
        sameBookView = (SameBookItemView) findViewById(R.id.same_book);

        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // The spacer is given the real status bar height, so the toolbar sits below the status
        // bar.
        params.height = StatusBarHelper.getStatusBarHeight(this);
        statusBarView.setLayoutParams(params);

        descTitle = (TextView) findViewById(R.id.tv_title);
        descContent = (TextView) findViewById(R.id.tv_content);
        lastUpdateTitle = (TextView) findViewById(R.id.tvLastUpdateTitle);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The toolbar fades toward white as the content scrolls.
        scrollView.setTranslucentView(toolBar, R.color.white);
        scrollView.setTranslucentChangedListener(new TranslucentScrollView.TranslucentChangedListener() {
            @Override
            public void onTranslucentChanged(int alpha) {
                // Only the two extremes change the title, divider and back icon; in-between alphas
                // keep whatever the last extreme set.
                if (alpha >= 255) {
                    titleText.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                    backButton.setImageResource(R.drawable.fh_icon);
                } else if (alpha <= 0) {
                    titleText.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                    backButton.setImageResource(R.drawable.back_icon);
                }
            }
        });

        findViewById(R.id.layout_chapter_last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookDetail == null || bookDetail.chapterList == null || bookDetail.chapterList.size() == 0) {
                    return;
                }
                // Opens at the last chapter, for example index 119 of 120, and saves that index to
                // the shelf before ReadActivity starts.
                int last_section = bookDetail.chapterList.size() - 1;
                book.setChapterIndex(last_section);
                Intent intent = new Intent(BookInfoActivity.this, ReadActivity.class);
                intent.putExtra("book", book);
                bookshelfManager.update(book);
                startActivity(intent);
            }
        });


        // Hidden at first to match the transparent toolbar of an unscrolled page.
        titleText.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        detailInfoView.init();
    }


    public static void start(Context context, Book book) {
        Intent intent = new Intent(context, BookInfoActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("book", book);
        context.startActivity(intent);
    }

    public final void bindBookData() {
        bookshelfManager = new BookshelfManager();
        book = (Book) getIntent().getSerializableExtra("book");
        titleText.setText(book.getTitle());
        // The label reflects the shelf state at creation time; the click handler checks the shelf
        // again instead of trusting the label.
        if (isOnShelf()) {
            addToShelfButton.setText("不追了");
        } else {
            addToShelfButton.setText("加入书架");
        }

        addToShelfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加入书架
                if (!isOnShelf()) {
                    bookshelfManager.add(book);
                    ToastUtil.show(QubaApplication.getContext(), "成功加入书架");
                    addToShelfButton.setText("不追了");
                } else {
                    bookshelfManager.remove(book.getBookId());
                    ToastUtil.show(QubaApplication.getContext(), "成功移除书籍");
                    addToShelfButton.setText("加入书架");
                }
            }
        });

        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reader with the book unchanged, so the reader starts at the book's
                // stored chapter index.
                Intent intent = new Intent(BookInfoActivity.this, ReadActivity.class);
                intent.putExtra("book", book);
                BookInfoActivity.this.startActivity(intent);
            }
        });

        goReadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as the read button.
                Intent intent = new Intent(BookInfoActivity.this, ReadActivity.class);
                intent.putExtra("book", book);
                BookInfoActivity.this.startActivity(intent);
            }
        });
    }

    public final boolean isOnShelf() {
        // Shelf membership is matched by title and author, while removal in the click handler uses
        // bookId.
        return bookshelfManager.find(book.getTitle(), book.getAuthor()) != null;
    }

    public final void loadBookDetail() {
        // The current time is passed as the second argument. Failures are ignored, so the detail
        // views keep their layout defaults.
        ApiClient.getInstance().getService().getBookDetail(book.getBookId(), System.currentTimeMillis() + "").enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showBookDetail(result);
            }

            @Override
            public void onFailure(int status, String msg) {
            }

        });
    }

    public final void loadFirstChapter(String id) {
        // A null parse result leaves the preview title and content empty.
        ApiClient.getInstance().getService().getChapter(book.getBookId(), LoginManager.getUserId(), id, System.currentTimeMillis() + "")
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Chapter chapter = Chapter.parse(result);
                        if (chapter != null) {
                            descTitle.setText(chapter.getTitle());
                            descContent.setText(chapter.getContent());
                        }
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                    }
                });
    }



    public final void showSameBooks(String category) {
        // Loads page 1, four books, of the given category into the same-book row.
        sameBookView.loadBooks(this, category, 1, 4);

    }

    /**
     * Any exception is logged, and the views filled before it stay as they are.
     */
    public final void showBookDetail(String result) {

        try {
            bookDetail = BookDetailParser.parse(result);
            if (bookDetail == null) {
                return;
            }

            bookInfoText.setText(bookDetail.getDescription());
            detailInfoView.setBookDetail(bookDetail);

            // 加载封面
            Glide.with(this)
                    .load(bookDetail.getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new ImageTransform(this, 14, 75)))
                    .into(coverImage);



            // 处理最新章节信息
            if (bookDetail.chapterList == null || bookDetail.chapterList.size() == 0) {
                return;
            }
            Chapter chapter = bookDetail.chapterList.get(bookDetail.chapterList.size() - 1);
            // The list's last entry gives the update title, with " >" added to mark it as
            // clickable.
            lastUpdateTitle.setText(chapter.getTitle() + " >");

            // 加载简介第一章
            String firstChapterId = bookDetail.chapterList.get(0).getId();
            // A second request, made only when the detail has at least one chapter.
            loadFirstChapter(firstChapterId);


            // An index past the end of the list shows the last chapter, as ReadActivity opens it.
            latestChapterText.setText(bookDetail.chapterList.get(Math.min(book.getChapterIndex(), bookDetail.chapterList.size() - 1)).getTitle());


            // 展示同一类型的书籍
            showSameBooks(book.getType());

        } catch (Exception e) {
            // Only the exception message is logged.
            Logger2.log("bookinfo", "handleBookView error:" + e.getMessage());
        }
    }

    @Override
    public String getPageName() {
        // Page id used for Analytics page tracking.
        return "p_book_info";
    }
}
