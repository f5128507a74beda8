package ad.mediation;

/** A home tab page told when its tab is selected again (reason: "bottom_tab"). */
public interface TabActivatable {
    void onTabActivated(boolean active, String reason);
}
