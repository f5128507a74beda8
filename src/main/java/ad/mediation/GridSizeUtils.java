package ad.mediation;

/** Card sizes of the two-column grid: half the grid's width, 16:9 upright. */
public class GridSizeUtils {
    public static int calcItemWidth(int parentWidth) {
        return parentWidth / 2;
    }

    public static int calcItemHeight(int parentWidth) {
        return calcItemWidth(parentWidth) * 16 / 9;
    }
}
