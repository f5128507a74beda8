/*
 * Row holder whose item view must be a SignView; bind hands a RedTaskItem to its bindData.
 */
package ad.mediation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.quba.view.SignView;

public class SignHolder extends RecyclerView.ViewHolder {
    public SignHolder(View view) {
        super(view);
    }

    public void bind(RedTaskItem item) {
        ((SignView) itemView).bindData(item);
    }
}
