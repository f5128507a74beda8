package ad.mediation;

public class TimerUtils {
    /** A count that a timer's ticks share and lower. */
    public static class Counter {
        public int value;

        public Counter(int value) {
            this.value = value;
        }
    }
}
