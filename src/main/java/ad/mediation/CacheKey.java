/*
 * Contract for cache keys: equality, hashing, and feeding their bytes into a digest for a disk
 * cache key.
 */
package ad.mediation;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
  Charset CHARSET = Charset.forName("UTF-8");

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();

  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
}
