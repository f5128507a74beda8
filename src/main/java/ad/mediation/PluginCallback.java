/*
 * Subtype of PluginListener that adds no methods of its own.
 */
package ad.mediation;

public interface PluginCallback extends PluginListener {
}
