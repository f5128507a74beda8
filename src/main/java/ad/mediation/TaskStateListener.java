/*
 * Callback contract for task items: an implementation reports a status per action and registers an
 * ItemViewCallback that supplies item views and receives clicks, progress and exposure events.
 */
package ad.mediation;

import android.view.View;

public interface TaskStateListener {
    int getStatus(int action);

    void setListener(int action, ItemViewCallback callback, boolean completeTaskBtnSetted);

    interface ItemViewCallback {
        View getItemView(int type);

        void onItemClick(final int action);

        void onProgressUpdate(final int type, final int progress, final int total);

        void onItemExpose(final int type);
    }
}
