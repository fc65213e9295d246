/*
 * Turns an HTTP response into the text that the subclass's onSuccess receives, by reading the
 * whole body as one string.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request callback for text replies: it is also the request's converter, reading the response
 * body as a string before onSuccess gets it.
 */
public abstract class RankingHandler extends ExceptionCallback<String> implements UnionAdapter {

    @Override
    public String source(Response response) throws IOException {
        ResponseBody body = response.body();
        // A response without a body yields null text.
        if (body == null) return null;
        String text = body.string();
        response.close();
        return text;
    }
}
