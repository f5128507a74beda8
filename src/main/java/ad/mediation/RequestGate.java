/*
 * Rate gate for the remote data request. trigger(1) starts a RemoteApi request only when none is
 * in flight and fewer than ten have started. A successful response is saved to RemoteDataStore.
 */
package ad.mediation;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestGate {
    public static AtomicInteger requestCount = new AtomicInteger(0);

    public static AtomicBoolean isInFlight() {
        return inFlight;
    }

    public static AtomicBoolean inFlight = new AtomicBoolean(false);

    public static void trigger(int code) {
        switch (code) {
            case 1:
                // requestCount values 0 through 9 pass, so without an outside reset at most ten
                // requests start. Other codes do nothing.
                if (!inFlight.get() && requestCount.get()<= 9) {
                    requestCount.incrementAndGet();
                    inFlight.set(true);
                    RemoteApi.request(new ResponseCallback<RemoteResponse>() {
                        @Override
                        public void onSuccess(RemoteResponse response) {
                            inFlight.set(false);
                            RemoteDataStore.getInstance().save(response);
                        }

                        @Override
                        public void onFailure(int code, String message, @Nullable RemoteResponse data) {
                            // Failure only clears the flag, letting a later trigger retry while
                            // the count allows it.
                            inFlight.set(false);
                        }
                    });
                }
                break;
        }

    }
}
