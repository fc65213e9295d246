/*
 * Every hook is an empty default, so a subclass overrides only what it needs. The default
 * onResponse closes the response so an unread body does not hold its connection open; an override
 * must close it itself.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base of the small action callbacks that a screen hands on: a link to follow (linkActivity,
 * onLink), a page to open (openSettings), a plain action (onAction) or an HTTP answer (okhttp's
 * Callback). Each subclass overrides the ones it answers; the others do nothing.
 */
public abstract class LinkAction implements Callback {

    public void linkActivity() {
    }

    public void openSettings() {
    }

    public void onAction() {
    }

    public void onLink(String link) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        response.close();
    }
}
