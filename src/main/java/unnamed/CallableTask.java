/*
 * Fetches a URL as text when run on an executor, turning an empty or whitespace-only reply into
 * null so the caller treats it as no answer.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * A request run on an executor. Kind 1 fetches url as text (PlayerState's api_urls requests),
 * answering null when nothing came back, so that the caller waits for another source.
 */
public final class CallableTask implements Callable<String> {
    public final String url;
    public final int kind;

    public CallableTask(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public String call() {
        String body = HttpClientFactory.fetchString(url);
        return body == null || body.trim().isEmpty() ? null : body;
    }
}
