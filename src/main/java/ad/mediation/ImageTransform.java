/*
 * A Glide bitmap transformation that blurs in two one-dimensional passes over a downscaled copy.
 * transform shrinks the source by sampling and runs blur along rows into a transposed buffer. It
 * then runs blur again on that buffer, which transposes it back, and copies the result into a
 * pooled bitmap. radius and sampling also make up the cache key and equality, so Glide keeps
 * separate cached results for each setting.
 */
package ad.mediation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Blurs a picture: shrinks it by sampling, then averages each pixel over radius pixels around. */
public class ImageTransform extends BitmapTransformation {
    public final int radius;
    public final int sampling;

    public ImageTransform(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is divided by sampling but kept at least 1; e.g. 1080×1920 with sampling 4
        // gives 270×480, and the returned bitmap keeps that reduced size rather than
        // outWidth×outHeight.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        Bitmap.createScaledBitmap(toTransform, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        blur(pixels, turned, w, h);
        // The second pass reads the transposed buffer as h wide and w tall, so its row average
        // runs along the original columns, and its transposed write restores the w-wide layout.
        blur(turned, pixels, h, w);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each row over radius and writes the rows as columns of dst. */
    private void blur(int[] src, int[] dst, int w, int h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the row ends and n counts the pixels taken; with radius
                // 2 at x = 0 only k = 0..2 are summed, so n = 3.
                for (int k = Math.max(0, x - radius); k <= Math.min(w - 1, x + radius); k++, n++) {
                    int c = src[y * w + k];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would turn an
                    // opaque pixel's alpha into -1.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                dst[x * h + y] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("ImageTransform" + radius + "," + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform && ((ImageTransform) o).radius == radius && ((ImageTransform) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return radius * 1000 + sampling;
    }
}
