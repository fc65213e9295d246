package com.baidu.mobstat;

/**
 * Stand-in for Baidu Mobstat (an analytics service that can't be had here): the id provider that
 * the CUID stores are handed. It makes new device ids.
 */
public final class ak {
    public String newId() {
        return java.util.UUID.randomUUID().toString().replace("-", "").toUpperCase(java.util.Locale.ROOT);
    }
}
