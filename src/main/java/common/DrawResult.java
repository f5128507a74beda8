package common;

/** A prize from the server: the wheel slot (pos, from 0) and what was credited. */
public class DrawResult {
    public int pos;
    public String type;
    public String reward;
    public String desc;
}
