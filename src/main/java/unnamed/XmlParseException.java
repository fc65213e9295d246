/*
 * Checked exception for XML parse failures; the SAX constructor prefixes the parser's message with
 * the error position.
 */
package unnamed;

import org.xml.sax.SAXParseException;

public final class XmlParseException extends Exception {

    public XmlParseException(SAXParseException saxParseException) {
        super(new StringBuilder("(Line/Column: ").append(saxParseException.getLineNumber()).append(":").append(saxParseException.getColumnNumber()).append(") ").append(saxParseException.getMessage()).toString());
    }

    public XmlParseException() {
    }

    public XmlParseException(String message) {
        super(message);
    }

    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public XmlParseException(Throwable cause) {
        super(cause);
    }
}
