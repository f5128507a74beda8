/*
 * Reports whether an int is below zero; zero counts as not negative.
 */
package ad.mediation;

/**
 * 判断数值是否为负
 */
public class NegativeCheck {
    public static boolean isNegative(int value){
        return value < 0;
    }
}
