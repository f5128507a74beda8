/*
 * Names the two Chinese script variants, simplified and traditional.
 */
package ad.mediation;

public enum ChineseVariant {
    simplified,
    traditional
}
