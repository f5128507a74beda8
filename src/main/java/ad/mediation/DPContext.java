package ad.mediation;

/** Where a content page runs: its scene. */
public class DPContext {
    public final String scene;

    public DPContext(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
