/*
 * Callback that delivers a loaded list with its type and two flags.
 */
package ad.mediation;

import java.util.List;

public interface DataCallback extends BaseCallback {
    void onDataLoaded(int type, boolean isFail, boolean isError,List data);

}
