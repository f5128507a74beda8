package ad.mediation;

/** Posted on EventBus when the song quiz should load its question again. */
public class RefreshEvent {
}
