package ad.mediation;

/** The kind of callback that AnimationListener is: a listener of the SDK's view animations. */
public interface AnimationCallback {
}
