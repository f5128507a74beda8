package ad.mediation;

/**
 * A task cell of the home task grid (TaskAdapter).
 */
public class TaskItem {
    public String title;
    public String reward;
    public int needLevel;
    public int curLevel;
    public String levelInfo;
    public String rewardType;
}
