/*
 * Binds a list of Book objects to rows inflated from a layout the caller supplies, and reuses each
 * row's views through a holder kept in the view's tag. getView inflates a row and looks up its
 * child views only for a fresh row. bindView then fills the cover, title, description, author and
 * type for that position.
 */
package ad.mediation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.quwanba.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class BookListAdapter extends ArrayAdapter<Book> {
    public int layoutRes;

    public BookListAdapter(Context context, int layoutRes, List<Book> books) {
        super(context, layoutRes, books);
        this.layoutRes = layoutRes;
    }

    public final void bindView(int position, BookViewHolder holder) {
        Book book = getItem(position);
        // A cover that StringMatcher treats as empty is reset to an empty string before loading;
        // no_image shows while loading and on failure.
        if (StringMatcher.isEmpty(book.getCover())) {
            book.setCover("");
        }
        Glide.with(getContext())
                .load(book.getCover())
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(holder.cover);
        holder.name.setText(book.getTitle());
        holder.desc.setText(book.getDesc());
        holder.author.setText(book.getAuthor());
        holder.type.setText(book.getType());
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        BookViewHolder holder;

        if (convertView == null) {
            // With a null parent, the layout root's own layout params are not applied. The holder
            // is stored as the tag so later calls skip findViewById.
            convertView =  LayoutInflater.from(getContext()).inflate(layoutRes  , null);

            holder = new BookViewHolder();

            holder.cover = convertView.findViewById(R.id.iv_book_img);
            holder.name = convertView.findViewById(R.id.tv_book_name);
            holder.author = convertView.findViewById(R.id.tv_book_author);
            holder.desc = convertView.findViewById(R.id.tv_book_desc);
            holder.type = convertView.findViewById(R.id.tv_book_type);

            convertView.setTag(holder);
        } else {
            // A recycled row must have been made by this adapter, because its tag is cast straight
            // to BookViewHolder.
            holder = (BookViewHolder) convertView.getTag();
        }

        bindView(position,  holder);


        return convertView;
    }

    public class BookViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView desc;
        public TextView author;
        public TextView type;
    }
}
