/*
 * Base class whose every method has a do-nothing default: content calls return the empty string,
 * proxyLocal returns null, and init and destroy do nothing. The two-argument init forwards to
 * init(context) and drops extend, and the three-argument searchContent forwards to
 * searchContent(key, quick) and drops pg, so a subclass that overrides only the shorter form still
 * answers both.
 */
package com.github.catvod.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's spider API: a site of type 3 is served by a Spider, whose methods answer with the
 * site's JSON text (class/list/filters for home and category, list for detail and search, parse/url
 * for player). A spider overrides the calls it supports; every other call answers the empty text,
 * which the callers' lenient parsing reads as an empty result.
 */
public abstract class Spider {

    public void init(Context context) {
    }

    public void init(Context context, String extend) {
        init(context);
    }

    public String homeContent(boolean filter) {
        return "";
    }

    public String homeVideoContent() {
        return "";
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return "";
    }

    public String detailContent(List<String> ids) {
        return "";
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        return "";
    }

    public String searchContent(String key, boolean quick) {
        return "";
    }

    public String searchContent(String key, boolean quick, String pg) {
        return searchContent(key, quick);
    }

    /**
     * Answers a local proxy request as {status code, content type, body stream}, or null when the
     * spider serves none.
     */
    public Object[] proxyLocal(Map<String, String> params) {
        return null;
    }

    public void destroy() {
    }
}
