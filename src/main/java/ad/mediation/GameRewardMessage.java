package ad.mediation;

/**
 * EventBus event telling the task tab that a game reward came in.
 */
public class GameRewardMessage {
}
