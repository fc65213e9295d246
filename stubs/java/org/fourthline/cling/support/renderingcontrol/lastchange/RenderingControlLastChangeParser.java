// Stand-in for Cling's RenderingControlLastChangeParser (Cling is not served). The renderer hands it to
// its RenderingControl service manager; this stand-in sends no LastChange events, so it has no members.
package org.fourthline.cling.support.renderingcontrol.lastchange;

/**
 * In this stub the class extends nothing, whereas Cling's RenderingControlLastChangeParser extends
 * LastChangeParser.
 */
public final class RenderingControlLastChangeParser {
}
