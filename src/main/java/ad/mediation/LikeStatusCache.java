/*
 * Tracks like, dislike and collect states per positive group id as bit flags, persisted to a
 * Base64 file in the cache directory, alongside a like marker map kept only in memory. Building
 * the singleton starts a background load whose flags are ORed into the map. Each set or clear
 * changes the map and calls scheduleSave, which runs saveToFile on a background task. Queries read
 * only the map, so before loading finishes they see only this process's changes.
 */
package ad.mediation;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class LikeStatusCache {

    public static volatile LikeStatusCache INSTANCE;

    public final File cacheFile;

    /**
     * Only markLiked, isMarkedLiked and unmarkLiked touch this map; it is never written to the
     * file and is lost when the process ends.
     */
    public final Map<String, Boolean> likeMap = new ConcurrentHashMap<>();

    /**
     * Maps a group id string to its flag int, built with BitFlags and written to the file as
     * id_flags.
     */
    public final Map<String, Integer> flagsMap = new ConcurrentHashMap<>();

    /**
     * True while a background save task runs; the task clears it under the instance lock.
     */
    public final AtomicBoolean saving = new AtomicBoolean(false);

    public final AtomicInteger pendingCount = new AtomicInteger();

    /**
     * The constants are bit positions, not masks: BIT_LIKE 1 is mask 2, BIT_DISLIKE 2 is mask 4,
     * BIT_COLLECT 3 is mask 8, so like plus collect stores 10.
     */
    public static final class BitFlags {
        public static final int BIT_LIKE = 1;
        public static final int BIT_DISLIKE = 2;
        public static final int BIT_COLLECT = 3;


        public static int setBit(int flags, int bit) {
            return flags | (1 << bit);
        }


        public static int clearBit(int flags, int bit) {
            return flags & ~(1 << bit);
        }


        public static boolean hasBit(int flags, int bit) {
            return (flags & (1 << bit)) != 0;
        }
    }
    public void clearLike(long groupId){
        if(groupId>0){updateBit(false,String.valueOf(groupId),BitFlags.BIT_LIKE);}
    }
    public boolean isLike(long groupId){
        if(groupId>0){return hasBit(String.valueOf(groupId),BitFlags.BIT_LIKE);}
        return false;
    }

    /**
     * This changes only likeMap, and isLike reads flagsMap, so the two answers can differ.
     */
    public void markLiked(long groupId){if(groupId >0){likeMap.put(""+groupId,true);}}
    public boolean isMarkedLiked(long groupId){if(groupId>0){Boolean like=likeMap.get(""+groupId);return like!=null&&like;}return false;}
    public void unmarkLiked(long groupId){if(groupId>0){likeMap.remove(""+groupId);}}

    public LikeStatusCache() {
        // init is asynchronous, so the constructor returns before any saved flags are loaded.
        cacheFile = new File(FileUtil.getCacheDir(InnerManager.getContext()), "like_status.cache");
        init();
    }

    public static LikeStatusCache getInstance() {
        if (INSTANCE == null) {
            synchronized (LikeStatusCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LikeStatusCache();
                }
            }
        }
        return INSTANCE;
    }

    public final void init() {
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            public void run() {
                // A missing file, for example after saveToFile deleted it because no flag was set,
                // leaves the map as it is.
                if (cacheFile == null || !cacheFile.exists()) {
                    LG.d("LikeCache", "like cache init error: file null");
                    return;
                }
                // Loaded flags are added to in-memory values for the same id, so flags set before
                // loading finished are kept.
                loadFromFile();
            }
        });
    }

    public final void loadFromFile() {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cacheFile);
            // The file holds Base64 text that decodes to a three-digit version followed by a JSON
            // array, as written by saveToFile.
            byte[] enByte = Base64.decode(FileUtil.readString(fis), Base64.DEFAULT);
            String enStr = new String(enByte);
            if (TextUtils.isEmpty(enStr) || enStr.length() < 3) {
                LG.d("LikeCache", "like cache load1");
                return;
            }
            // Only version 100 is parsed; any other prefix leaves the map untouched, and a
            // non-numeric prefix throws and is logged below.
            int ver = Integer.parseInt(enStr.substring(0, 3));//版本号
            String jsonStr = enStr.substring(3);
            if (TextUtils.isEmpty(jsonStr)) {
                LG.d("LikeCache", "like cache load2");
                return;
            }
            LG.d("LikeCache", "like cache: " + jsonStr);
            if (ver == 100) {
                JSONArray jsonArray = JSON.buildArr(jsonStr);
                if (jsonArray == null || jsonArray.length() == 0) {
                    return;
                }
                int count = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        String item = jsonArray.getString(i);
                        // Each item is id_flags, for example 42_10. Items with fewer than two
                        // parts, an empty id or non-positive flags are skipped, and a non-numeric
                        // flag part skips only that item.
                        String[] itemPair = item.split("_");
                        if (itemPair == null || itemPair.length < 2) continue;
                        String groupId = itemPair[0];
                        int bit = Integer.parseInt(itemPair[1]);
                        if (TextUtils.isEmpty(groupId) || bit <= 0) continue;
                        Integer current = flagsMap.get(groupId);
                        // Example: in-memory 8 (collect) and stored 2 (like) combine to 10.
                        flagsMap.put(groupId, current == null ? bit : current | bit);
                        // Loading stops once more than 5000 items have been accepted; skipped
                        // items do not count.
                        if (++count > 5000) break;
                    } catch (Throwable e) {

                    }

                }
            }
        } catch (Throwable e) {
            // This covers unreadable files, bad Base64 and a non-numeric version; the map keeps
            // whatever was added before the failure.
            LG.d("LikeCache", "like cache init error: ", e);
        } finally {
            IOUtil.closeIOQuietly(fis);
        }
    }

    /**
     * Saves run one at a time. A call made during a save only bumps pendingCount, and each
     * finished save uses up one pending request by scheduling another. Each save writes the whole
     * map, so the rerun includes changes made meanwhile. The pending check and the end of a save
     * hold the same lock, so a call made as a save finishes is not lost.
     */
    public final synchronized void scheduleSave() {
        // saving is set inside the posted task, not here, so calls made before a task starts each
        // post a task of their own.
        if (saving.get()) {
            if (pendingCount.get() < 0) {
                pendingCount.set(0);
            }
            pendingCount.incrementAndGet();
            return;
        }
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            public void run() {
                // A task that starts while another save runs writes nothing and does not add a
                // pending request.
                if (saving.get()) {
                    return;
                }
                saving.set(true);
                saveToFile();
                synchronized (LikeStatusCache.this) {
                    saving.set(false);
                    if (pendingCount.get() > 0) {
                        pendingCount.decrementAndGet();
                        // This call runs while holding the monitor, which is reentrant, so the
                        // nested synchronized call does not block.
                        scheduleSave();
                    }
                }
            }
        });

    }

    public final void saveToFile() {
        FileWriter fw = null;
        try {
            // An empty map writes nothing; when every flag is 0 the file is removed.
            if (flagsMap.isEmpty()) {
                return;
            }
            JSONArray jsonArray = JSON.buildArr();
            for (Map.Entry<String, Integer> item : flagsMap.entrySet()) {
                if (item == null) continue;
                String groupId = item.getKey();
                int bit = item.getValue().intValue();
                // Ids whose flags were all cleared stay in the map with 0 and are left out here.
                if (TextUtils.isEmpty(groupId) || bit <= 0) continue;
                jsonArray.put(groupId + "_" + bit);
            }
            String enStr = null;
            if (jsonArray.length() > 0) {
                String pri = "100";
                // Example: id 42 with flags 10 becomes the text 100["42_10"], which is then Base64
                // encoded.
                enStr = Base64.encodeToString((pri + jsonArray.toString()).getBytes(), Base64.DEFAULT);
            }
            if (TextUtils.isEmpty(enStr)) {
                cacheFile.delete();
                return;
            }
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            // FileWriter without append truncates the file, so each save replaces it with the
            // whole current map.
            fw = new FileWriter(cacheFile);
            fw.write(enStr);
            fw.flush();
        } catch (Throwable e) {
            LG.d("LikeCache", "like cache refresh error: ", e);
        } finally {
            IOUtil.closeIOQuietly(fw);
        }
    }

    public void setLike(long groupId) {
        if (groupId > 0) {
            updateBit(true, String.valueOf(groupId), BitFlags.BIT_LIKE);
        }
    }

    public void setCollect(long groupId) {
        if (groupId > 0) {
            updateBit(true, String.valueOf(groupId), BitFlags.BIT_COLLECT);
        }
    }

    /**
     * type is a bit position from BitFlags. Adding creates the id with 0 when it is absent, while
     * clearing an absent id returns without a save. A cleared id stays in the map, so clearing
     * like on 10 leaves 8. Exceptions are swallowed.
     */
    public final void updateBit(boolean add, String groupId, int type) {
        try {
            if (TextUtils.isEmpty(groupId)) return;
            if (add) {
                if (!flagsMap.containsKey(groupId)) {
                    flagsMap.put(groupId, 0);
                }
                int bit = flagsMap.get(groupId).intValue();
                bit = BitFlags.setBit(bit, type);
                flagsMap.put(groupId, bit);
                scheduleSave();
            } else {
                if (!flagsMap.containsKey(groupId)) {
                    return;
                }
                int bit = flagsMap.get(groupId).intValue();
                bit = BitFlags.clearBit(bit, type);
                flagsMap.put(groupId, bit);
                scheduleSave();
            }
        } catch (Throwable e) {

        }
    }

    public void setDislike(long groupId) {
        if (groupId > 0) {
            updateBit(true, String.valueOf(groupId), BitFlags.BIT_DISLIKE);
        }
    }

    public boolean isDislike(long groupId) {
        if (groupId > 0) {
            return hasBit(String.valueOf(groupId), BitFlags.BIT_DISLIKE);
        }
        return false;
    }

    /**
     * Returns false for an empty or unknown id, so an id that was never set reads the same as one
     * whose bit was cleared.
     */
    public final boolean hasBit(String groupId, int type) {
        try {
            if (!TextUtils.isEmpty(groupId) && flagsMap.containsKey(groupId)) {
                int bit = flagsMap.get(groupId).intValue();
                return BitFlags.hasBit(bit, type);
            }
        } catch (Throwable e) {

        }
        return false;
    }

    public void clearDislike(long groupId) {
        if (groupId > 0) {
            updateBit(false, String.valueOf(groupId), BitFlags.BIT_DISLIKE);
        }
    }

    public boolean isCollected(long groupId) {
        if (groupId > 0) {
            return hasBit(String.valueOf(groupId), BitFlags.BIT_COLLECT);
        }
        return false;
    }
}
