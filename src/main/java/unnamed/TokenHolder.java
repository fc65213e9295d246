/*
 * Gives cloud history requests what they need. getToken reads the stored token only while a user
 * is logged in, and getBaseUrl normalises the API base. Each holder builds its own Gson and
 * client; getInstance shares one lazily built holder, while create makes a new one each time.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The signed-in user's token and what the cloud history requests need with it: the API base
 * address, a Gson and an HTTP client. The callback interfaces are those of the cloud history and
 * of the search-result loads.
 */
public final class TokenHolder {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    public final Gson gson = new Gson();
    /**
     * Both timeouts are 30 seconds. Each holder builds its own client, so holders made by create
     * do not share a connection pool.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    /** The token as it was when this holder was made. */
    public final State state = new State();

    public static final class State {
        public String token;
    }

    public static final class Holder {
        /**
         * Built when Holder is first touched, that is, on the first getInstance call, under the
         * JVM's class-loading rules.
         */
        public static final TokenHolder INSTANCE = new TokenHolder();
    }

    public TokenHolder() {
        // Only a snapshot: a later login or logout changes what getToken returns but not
        // state.token.
        state.token = getToken();
    }

    public static TokenHolder create() {
        return new TokenHolder();
    }

    public static TokenHolder getInstance() {
        return Holder.INSTANCE;
    }

    /** The stored user token, "" when none is stored. */
    public String getToken() {
        // When logged out this returns "" even if a token is still stored under user_token.
        return UserSession.isLoggedIn() ? Prefs.getString("user_token", "") : "";
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    /** The API base address without a trailing slash, "" when none is set. */
    public String getBaseUrl() {
        String url = HttpUtils.getApiBase();
        // After this, every trailing slash is stripped: "api//" becomes "api", and a value made
        // only of slashes becomes "".
        if (url == null) return "";
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return url;
    }

    /** The result of a cloud history download. */
    public interface ResultCallback {
        void onSuccess(List<GbData> records);

        void onError(String message);
    }

    /** The history screen's side of a cloud history load. */
    public interface Listener {
        void onLoaded(List<HistoryItem> data);

        void onError(String message);
    }

    /** A search by keyword and its results. */
    public interface Callback {
        void onKeyword(String keyword);

        void onResults(List<ScaleRenderer> results);
    }
}
