package ad.mediation;

import android.util.Log;

/**
 * The ad sources one request walks in order. A source that fails hands the request on with
 * tryNext(its tag) while the chain is not exhausted; the last one reports the error itself.
 */
public class AdFallback {
    public interface Loader {
        void load(String source, AdFallback fallback);
    }

    public final Loader loader;
    public final String[] sources;
    public int index;

    public AdFallback(Loader loader, String... sources) {
        this.loader = loader;
        this.sources = sources;
    }

    public void start() {
        index = 0;
        loader.load(sources[0], this);
    }

    public boolean isExhausted() {
        return index >= sources.length - 1;
    }

    public void tryNext(String failed) {
        index++;
        Log.d("AdFallback", failed + " failed, trying " + sources[index]);
        loader.load(sources[index], this);
    }
}
