package ad.mediation;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server reply. Without a type token onSuccess gets the whole body as it came; with one, the
 * body is read as {code, message, data} and onSuccess gets data when code is 1, onFailure the
 * code and message otherwise. A call that fails, or an HTTP error, goes to onFailure.
 */
public abstract class ResultCallback<T> implements Callback<String> {
    public TypeToken<? extends ResultWrapper<T>> typeToken;

    public static class ResultWrapper<T> {
        public int code;
        public String message;
        public T data;
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, String message);

    public void setTypeToken(TypeToken<? extends ResultWrapper<T>> typeToken) {
        this.typeToken = typeToken;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            onFailure(response.code(), response.message());
            return;
        }
        if (typeToken == null) {
            onSuccess((T) response.body());
            return;
        }
        ResultWrapper<T> wrapper;
        try {
            wrapper = new Gson().fromJson(response.body(), typeToken.getType());
        } catch (RuntimeException e) {
            onFailure(-1, e.getMessage());
            return;
        }
        if (wrapper.code == 1) {
            onSuccess(wrapper.data);
        } else {
            onFailure(wrapper.code, wrapper.message);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        onFailure(-1, t.getMessage());
    }
}
