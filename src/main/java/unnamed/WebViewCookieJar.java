package unnamed;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps OkHttp cookies in the WebView cookie manager, so requests and the WebView share the same cookies.
 */
public final class WebViewCookieJar implements CookieJar {

    /**
     * Holds the shared jar; storeCookies writes through this instance, so it must be created
     * before cookies are stored.
     */
    public static final class InstanceHolder {
        public static volatile WebViewCookieJar instance = new WebViewCookieJar();
    }

    /**
     * Stores a semicolon-separated list of cookies for the given url in the WebView cookie manager.
     */
    public static void storeCookies(String url, String serializedCookies)
    {
        // Any failure, including a missing cookie manager, is swallowed and leaves earlier pieces
        // stored.
        try
        {
            // Null or empty input stores nothing.
            if (TextUtils.isEmpty(serializedCookies))
                return;

            // Cookies are separated by the semicolon
            String[] cookies = serializedCookies.split(";");

            // Each piece is passed as is, including any leading space left by the split.
            for (String cookie : cookies) {
                InstanceHolder.instance.cookieManager.setCookie(url, cookie);
            }
        }
        catch (Throwable ignored) {

        }
    }

    /**
     * Stays null if the cookie manager could not be obtained; every method then fails inside its
     * try block.
     */
    public CookieManager cookieManager;

    public WebViewCookieJar() {
        try {
            cookieManager = CookieManager.getInstance();
        } catch (Throwable ignored) {

        }

    }

    /**
     * Okhttp client hands the cookies of a response to the cookiejar, which stores them in the WebView
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies)
    {
        // Failures are swallowed, so cookies after a failing one are silently dropped.
        try
        {
            String urlString = url.toString(); // resolve the url
            for (Cookie cookie : cookies) {
                // The cookie is written in its Set-Cookie form, so its attributes reach the cookie
                // manager.
                cookieManager.setCookie(urlString, cookie.toString());
            }
        }
        catch (Throwable ignored) {

        }
    }

    /**
     * Okhttp client looks into the cookiejar before requests to see if there's any cookies to add
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url)
    {
        try
        {
            List<Cookie> cookies = new ArrayList<>();

            String urlString = url.toString(); // resolve this url
            String serializedCookies = cookieManager.getCookie(urlString);

            // No stored cookies, or a null result, means no Cookie header for this request.
            if (TextUtils.isEmpty(serializedCookies))
                return Collections.emptyList(); // No cookies to add

            // Multiple cookies are concatenated by the semicolon
            String[] cookieStrings = serializedCookies.split(";");

            for (String cookieStr : cookieStrings)
            {
                // Pieces that do not parse for this url return null and are skipped.
                Cookie cookie =  Cookie.parse(url, cookieStr);
                if(cookie != null)
                    cookies.add(cookie);
            }

            return cookies;
        }
        catch (Throwable ignored) {

        }
        // Reached only when an exception was swallowed, so errors send no cookies rather than
        // failing the request.
        return Collections.emptyList();
    }



}
