package common;

/**
 * A timed red packet: it can be opened when countdown (seconds) reaches 0, then waits interval.
 */
public class RedPacket {
    public int id;
    public int countdown;
    public int interval;

    /** One second passes. */
    public void tick() {
        if (countdown > 0) {
            countdown--;
        }
    }
}
