package com.github.catvod.crawler;

/**
 * The spider given to a site that may not load a real one: every call answers the empty text of
 * the base class.
 */
public final class SpiderNull extends Spider {
}
