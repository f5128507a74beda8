/*
 * Contract for a memory cache of Glide Resource objects keyed by CacheKey, with lookups that may
 * miss, full and level-based trimming, and a listener for ready resources.
 */
package ad.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public interface ImageCache {

  @Nullable
  public Resource<?> fetch(@NonNull CacheKey key);

  @Nullable
  public Resource<?> fetchOrDefault(
          @NonNull CacheKey key,
          @Nullable Resource<?> defaultValue);

  public void clearMemory();

  public void trimMemory(int level);

  public void setListener(@NonNull ResourceListener listener);

  public interface ResourceListener {

    void onResourceReady(@NonNull Resource<?> resource);
  }
}
