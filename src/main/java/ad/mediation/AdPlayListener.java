/*
 * Relays the four ad play events from the superclass to overridable hook methods. Each override
 * calls the superclass first, then c.a, and only then the hook, so subclasses override just the
 * hooks they need.
 */
package ad.mediation;

import com.bytedance.pangrowth.dpsdk.c;
import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

public class AdPlayListener extends IDPAdListener {
    @Override
    public void onDPAdPlayComplete(Map<String, Object> map) {
        super.onDPAdPlayComplete(map);
        // Complete and pause pass false to c.a, while start and continue call it with no argument.
        c.a(false);
        handlePlayComplete(map);
    }

    @Override
    public void onDPAdPlayContinue(Map<String, Object> map) {
        super.onDPAdPlayContinue(map);
        c.a();
        handlePlayContinue(map);
    }

    @Override
    public void onDPAdPlayPause(Map<String, Object> map) {
        super.onDPAdPlayPause(map);
        c.a(false);
        handlePlayPause(map);
    }

    @Override
    public void onDPAdPlayStart(Map<String, Object> map) {
        super.onDPAdPlayStart(map);
        c.a();
        handlePlayStart(map);
    }

    /**
     * All hooks are empty by default, so an event that is not overridden adds nothing beyond the
     * superclass call and c.a.
     */
    public void handlePlayStart(Map<String, Object> data) {
    }

    public void handlePlayPause(Map<String, Object> data) {
    }

    public void handlePlayContinue(Map<String, Object> data) {
    }

    public void handlePlayComplete(Map<String, Object> data) {
    }
}
