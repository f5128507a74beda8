/*
 * Holds a process-wide flag telling whether the content SDK's plugin is loaded; volatile, so a
 * change made on one thread is seen by readers on other threads.
 */
package ad.mediation;

/** Whether the content SDK's plugin is loaded. */
public class PluginLoader {
    private static final PluginLoader instance = new PluginLoader();
    private volatile boolean loaded;

    public static PluginLoader getInstance() {
        return instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
