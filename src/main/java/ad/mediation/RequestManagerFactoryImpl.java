/*
 * Builds the Glide RequestManagers that the retriever asks for, passing Glide, the lifecycle, the
 * tree node and the context straight to the RequestManager constructor with no extra options, so
 * each manager's requests follow that lifecycle's start, stop and destroy events.
 */
package ad.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/** Makes the request managers of GlideConfigModule. */
public final class RequestManagerFactoryImpl implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new RequestManager(glide, lifecycle, treeNode, context);
    }
}
