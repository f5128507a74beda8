/*
 * An empty Serializable base that lets subclasses be written with Java serialization.
 */
package ad.mediation;

import java.io.Serializable;

public class SerializableHolder implements Serializable {
    public SerializableHolder() {
    }
}
