package ad.mediation;

import java.util.HashSet;
import java.util.Set;

/** The group ids read in this run, so a fresh item of the same group shows as read. */
public class ReadRecorder {
    private static final ReadRecorder INSTANCE = new ReadRecorder();
    public final Set<Long> read = new HashSet<>();

    public static ReadRecorder getInstance() {
        return INSTANCE;
    }

    public void markRead(long groupId) {
        read.add(groupId);
    }

    public boolean isRead(long groupId) {
        return read.contains(groupId);
    }
}
