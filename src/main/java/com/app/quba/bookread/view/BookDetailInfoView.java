/*
 * The head of a book page, filled in from a BookDetail. The constructor does not inflate anything,
 * so init must run before setBookDetail; until then the four view fields are null.
 */
package com.app.quba.bookread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.quwanba.R;
import com.bumptech.glide.Glide;

import ad.mediation.BookDetail;

/** The head of a book page: cover, title, author, type and number of chapters. */
public class BookDetailInfoView extends LinearLayout {
    public ImageView cover;
    public TextView title;
    public TextView author;
    public TextView type;

    public BookDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout itself.
        LayoutInflater.from(getContext()).inflate(R.layout.view_book_detail_info, this, true);
        cover = (ImageView) findViewById(R.id.iv_book_img);
        title = (TextView) findViewById(R.id.tv_book_name);
        author = (TextView) findViewById(R.id.tv_book_author);
        type = (TextView) findViewById(R.id.tv_book_type);
    }

    public void setBookDetail(BookDetail bookDetail) {
        Glide.with(getContext()).load(bookDetail.getCoverUrl())
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(cover);
        title.setText(bookDetail.title);
        author.setText(bookDetail.author);
        // A missing chapter list counts as 0, so the line reads like "type · 共0章".
        int chapters = bookDetail.chapterList == null ? 0 : bookDetail.chapterList.size();
        type.setText(bookDetail.type + " · 共" + chapters + "章");
    }
}
