package ad.mediation;

/** Base of plugin callbacks (PluginCallback). */
public interface PluginListener {
}
