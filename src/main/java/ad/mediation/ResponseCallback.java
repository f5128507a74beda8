package ad.mediation;

import androidx.annotation.Nullable;

/** Result of a content-SDK request. */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg, @Nullable T data);
}
