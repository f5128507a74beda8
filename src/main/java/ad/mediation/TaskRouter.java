package ad.mediation;

import android.text.TextUtils;

import com.app.quba.webview.X5WebviewActivity;

/**
 * Tasks without a page of their own: their scheme is a page opened in the app's web view;
 * a task without one tells what it asks for.
 */
public class TaskRouter {
    public static void handleTask(TaskInfo.ChildTask item) {
        if (!TextUtils.isEmpty(item.scheme)) {
            X5WebviewActivity.start(ActivityStack.getInstance().getActivity(), item.scheme);
        } else {
            ToastUtil.show(ActivityStack.getInstance().getActivity(), item.desc);
        }
    }
}
