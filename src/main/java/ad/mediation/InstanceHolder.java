/*
 * Exposes one eagerly created, shared instance through the static INSTANCE field.
 */
package ad.mediation;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE =new InstanceHolder();
}
