/*
 * Adds start and end callbacks, each passed a float, left, top and type.
 */
package ad.mediation;

public interface AnimationListener extends AnimationCallback {
    void onAnimationStart(float value, int left, int top, int type);
    void onAnimationEnd(float value, int left, int top, int type);

}
