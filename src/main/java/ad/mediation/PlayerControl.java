/*
 * Contract for a media player: callers push the available bitrate tracks (an index list plus
 * bitrate and ratio maps keyed by index), query the play, pause and buffering state and the
 * position, set the volume, and release resources.
 */
package ad.mediation;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public interface PlayerControl {

    /**
     * 更新可选码率轨道
     */
    public void updateTracks(@NonNull List<Integer> bitrateIndexes,
				 @NonNull Map<Integer, Integer> bitrates,
				 @NonNull Map<Integer, Integer> ratios);



    /**
     * 是否播放中
     */
    public boolean isPlaying();

    /**
     * 是否暂停中
     */
    public boolean isPaused();
    /**
     * 当前播放位置
     */
    public long getPosition();

    /**
     * 是否正在缓冲
     */
    public boolean isBuffering();

    /**
     * 释放播放器和资源
     */
    public void release();

    /**
     * 设置播放器的音量
     */
    public void setVolume(final int level);

}
