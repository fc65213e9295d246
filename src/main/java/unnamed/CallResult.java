/*
 * Carries the outcome of an OkHttp call: the call, its response, and either a value or an error,
 * built through one of two factories.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

public final class CallResult<T> {
    public T value;
    public Call call;
    public Response response;
    public Throwable error;

    /**
     * Leaves value null, while success leaves error null, so whether error is set tells the two
     * kinds of result apart.
     */
    public static CallResult failure(Call call, Response response, Throwable error){
        CallResult result = new CallResult();
        result.call = call;
        result.response = response;
        result.error = error;
        return result;
    }

    public static CallResult success(Object value, Call call, Response response){
        CallResult result = new CallResult();
        result.value = value;
        result.call = call;
        result.response = response;
        return result;
    }
}
