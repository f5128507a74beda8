/*
 * Accepts names ending in ".hoting", and names ending in ".hot" unless they end in ".alog.hot";
 * every other name is rejected.
 */
package ad.mediation;

import java.io.File;
import java.io.FilenameFilter;

public class HotLogFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        if (name.endsWith(".hoting")) {
            return true;
        }
        else if (name.endsWith(".hot") && !name.endsWith(".alog.hot")) {
            return true;
        }
        return false;
    }
}
