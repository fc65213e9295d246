/*
 * Routes every outcome down to two hooks. A response body goes through onSuccess(String) to
 * onSuccess(), and an OkHttp failure goes through onFailure(String) to onError. The final alias
 * methods always feed the same hooks, so a subclass only overrides the hooks themselves.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The app's request callback. A request or a config load ends in onSuccess (plain or with the
 * response text) or onError with a message. Subclasses override the hooks they need; the defaults
 * pass a result with text on to the plain hook and an onFailure on to onError. Used directly with
 * OkHttp, the response body becomes the text of onSuccess.
 */
public class AdData implements Callback {

    public void onSuccess() {
    }

    public void onSuccess(String result) {
        onSuccess();
    }

    public void onError(String message) {
    }

    public void onFailure(String message) {
        onError(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read into memory as one string before onSuccess sees it.
        onSuccess(response.body().string());
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException's message is passed on, and it may be null.
        onFailure(e.getMessage());
    }

    // The names some callers use for the same three outcomes.

    public final void success(String result) {
        onSuccess(result);
    }

    public final void error(String message) {
        onError(message);
    }

    public final void onMessage(String message) {
        onError(message);
    }

    public final void update(String message) {
        onError(message);
    }

    public final void onFinish() {
        onSuccess();
    }

    public final void reload() {
        onSuccess();
    }
}
