package ad.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lookups take a non-null key and may return null. Ready resources are reported to the listener
 * given to setListener.
 */
public interface ImageCache {

  @Nullable
  public CachedResource<?> fetch(@NonNull CacheKey key);

  /**
   * defaultValue may itself be null.
   */
  @Nullable
  public CachedResource<?> fetchOrDefault(
          @NonNull CacheKey key,
          @Nullable CachedResource<?> defaultValue);

  public void clearMemory();

  public void trimMemory(int level);

  public void setListener(@NonNull ResourceListener listener);

  public interface ResourceListener {

    void onResourceReady(@NonNull CachedResource<?> resource);
  }
}
