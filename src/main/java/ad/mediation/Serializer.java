package ad.mediation;

/** Turns one kind of object into readable text for the log. */
public interface Serializer {
    String format(Object data);
}
