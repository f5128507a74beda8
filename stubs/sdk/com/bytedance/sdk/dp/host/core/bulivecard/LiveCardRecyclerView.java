// Stand-in for the DP SDK's live card list: a RecyclerView that remembers which live card plays its preview.
package com.bytedance.sdk.dp.host.core.bulivecard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LiveCardRecyclerView extends RecyclerView {
    public boolean init = true;
    public int playingPosition = -1;

    public LiveCardRecyclerView(Context context) {
        super(context);
    }

    /** Whether no card has been bound yet since the list was made. */
    public boolean a() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /** Whether the item view lies whole inside the list. */
    public boolean a(View itemView) {
        return itemView.getParent() == this && itemView.getTop() >= 0 && itemView.getBottom() <= getHeight();
    }

    /** The card at this position plays its preview. */
    public void a(int position) {
        playingPosition = position;
    }
}
