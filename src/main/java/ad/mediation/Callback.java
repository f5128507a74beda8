/*
 * A single-method callback that hands back a result as a plain Object.
 */
package ad.mediation;

public interface Callback {
    void call(Object result);
}
