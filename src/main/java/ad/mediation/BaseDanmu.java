package ad.mediation;

/** A danmu that flies in once the page's clock reaches its delay (ms). */
public class BaseDanmu {
    public long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
