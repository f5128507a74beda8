/*
 * Static checks that may report a download's outcome at once instead of downloading: an existing
 * local file, a model the monitor reports as downloading, or another running task using the same
 * temporary path. Each check returns true only after pushing one message snapshot into
 * MessageSnapshotFlow, and false means nothing was sent. The class also holds a static Context and
 * declares callback interfaces for resolving ids, providing the database, checking output files
 * and opening connections.
 */
package ad.mediation;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import java.io.File;
import java.io.IOException;

public class DownloadHelper {

    /**
     * Static, so whatever Context is stored stays reachable for as long as the class is loaded or
     * until it is replaced.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void setContext(Context context) {
        DownloadHelper.context = context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 本地文件已存在时分发对应消息。
     * @param downloadId 下载ID。
     * @param path 文件的本地路径。
     * @param forceReDownload 为true时直接返回false。
     *
     * @return 是否已分发消息
     */
    public static boolean downloadLocalFile(final int downloadId,
                                            final String path,
                                            final boolean forceReDownload,
                                            final boolean flowDirectly) {

        // The force flag is checked first, so a forced download never looks at the path or the
        // disk.
        if (forceReDownload){
            return false;
        }

        if (path == null) {
            return false;
        }

        final File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        // The snapshot is built from the existing file, and flowDirectly is passed through
        // unchanged.
        MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchCanReusedOldFile(downloadId, file, flowDirectly));
        return true;
    }

    /**
     * 检查器确认模型可用时分发对应消息。
     * @param downloadId 下载ID。
     * @param inspectedModel 要检查的模型。
     * @param checker 检查器。
     *
     * @return 是否已分发消息
     */
    public static boolean downloadModel(final int downloadId,
                                        final FileDownloadModel inspectedModel,
                                        final IThreadPoolMonitor checker,
                                        final boolean flowDirectly) {

        // checker and inspectedModel are used without null checks, so both must be non-null.
        if (!checker.isDownloading(inspectedModel)) {
            return false;
        }

        // The warning snapshot carries the model's bytes so far and total bytes as they are at
        // this moment.
        MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchWarn(downloadId,
                inspectedModel.getSoFar(),
                inspectedModel.getTotal(), flowDirectly));
        return true;
    }

    // 存在相同的任务时分发冲突消息
    public static boolean downloadUrl(final int downloadId,
                                      final long sofarBytes,
                                      final String tempFilePath,
                                      final String path,
                                      final IThreadPoolMonitor monitor) {
        if (path == null || tempFilePath == null) {
            return false;
        }

        // The current downloadId is passed along with the temporary path when searching for a
        // running task that uses the same temporary file.
        int resolvedDownloadId = monitor.findRunningTaskIdBySameTempPath(tempFilePath, downloadId);

        // A result of 0 is treated as no conflicting task, so nothing is sent.
        if (resolvedDownloadId == 0) {
            return false;
        }

        // The snapshot is sent for this task's id, while the exception names the other task's id
        // and both paths.
        MessageSnapshotFlow.getImpl().inflow(MessageSnapshotTaker.catchException(downloadId, sofarBytes,
                new PathConflictException(resolvedDownloadId, tempFilePath, path)));
        return true;
    }

    /**
     * Resolves an id from a url, path and length.
     */
    public interface ChunkIdResolver {
        int resolveId(final int id, String inspectedUrl, String inspectedPath, long inspectedLength);
    }

    public interface TaskProvider {
        FileDownloadDatabase provide();
    }

    /**
     * check may throw IOException while preparing the output stream for the target file.
     */
    public interface FileChecker {
        FileDownloadOutputStream check(File targetFile) throws IOException;

        boolean isReady();
    }

    public interface StreamOpener {
        FileDownloadConnection open(String url) throws IOException;
    }

    /**
     * Resolves an existing id or generates a new one from a url, a path and whether that path is a
     * directory.
     */
    public interface TaskIdResolver {
        int resolveId(final int id, String inspectedUrl, String inspectedPath, boolean pathAsDirectory);

        int generateId(String inspectedUrl, String inspectedPath, boolean pathAsDirectory);
    }

}
