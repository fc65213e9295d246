/*
 * A Gson-mapped response that supplies a default for each field that is absent.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public final class WebResponse {

    @SerializedName("code")
    private Integer code;
    @SerializedName("headers")
    private JsonElement headers;
    @SerializedName("content")
    private String content;

    @SerializedName("buffer")
    private Integer buffer;

    public int getCode() {
        // A missing code counts as 200.
        return code == null ? 200 : code;
    }

    public String getContentType() {
        Map<String, String> headerMap = JsonUtils.toStringMap(headers);
        // Only the exact "Content-Type" and all-lowercase keys are checked, in that order, and any
        // other casing falls through to the octet-stream default.
        for (String key : Arrays.asList("Content-Type", "content-type")) {
            if (headerMap.containsKey(key)) return Objects.requireNonNull(headerMap.get(key));
        }
        return "application/octet-stream";
    }

    public ByteArrayInputStream getContentStream() {
        // When buffer equals 2, the content is Base64-decoded. A null buffer or any other value
        // uses the text's bytes in the platform default charset, and null or empty content gives
        // an empty stream.
        return buffer == null || buffer != 2 ? new ByteArrayInputStream((TextUtils.isEmpty(content) ? "" : content).getBytes()) : new ByteArrayInputStream(Base64.decode(TextUtils.isEmpty(content) ? "" : content, Base64.DEFAULT));
    }
}
