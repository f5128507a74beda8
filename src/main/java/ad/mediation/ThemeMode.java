/*
 * Enumerates five theme modes, with ordinals in declaration order.
 */
package ad.mediation;

public enum ThemeMode {
    protectedEye,   //护眼模式
    common,
    blueDeep,
    leather,
    breen
}
