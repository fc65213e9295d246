package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A player result's "url": one address, or several named ones (a quality or line each, as
 * name/value pairs). The first one is the address that plays.
 */
public final class UrlSource {
    public final List<NameValue> values = new ArrayList<>();

    public UrlSource() {
    }

    public String getUrl() {
        return values.isEmpty() ? "" : values.get(0).getValue();
    }

    public void setUrl(String url) {
        if (values.isEmpty()) values.add(new NameValue(url));
        else values.get(0).setValue(url);
    }
}
