package com.baidu.mobstat;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Baidu Mobstat (an analytics service that can't be had here): a fallback CUID record,
 * id and cuid, stored as one "id\ncuid" text.
 */
public final class aq {
    public final String a;
    public final String cuid;

    public aq(String id, String cuid) {
        this.a = id;
        this.cuid = cuid;
    }

    /** Parses a stored record; null when the bytes hold none. */
    public static aq b(byte[] bytes) {
        if (bytes == null) return null;
        String[] parts = new String(bytes, StandardCharsets.UTF_8).split("\n");
        return parts.length == 2 && !parts[0].isEmpty() ? new aq(parts[0], parts[1]) : null;
    }

    public byte[] bytes() {
        return (a + "\n" + cuid).getBytes(StandardCharsets.UTF_8);
    }
}
