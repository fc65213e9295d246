/*
 * Builds the body for form-style requests from this.params. With no file parameters it makes a
 * url-encoded FormBody; otherwise it makes a multipart form holding every text value and one part
 * per file entry. A key with several values adds one field per value, in map iteration order.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class FormRequest<T, R extends FormRequest>
    extends BaseRequest<T, R>
{
    public FormRequest(String url)
    {
        super(url);
    }

    @Override
    public final RequestBody buildBody()
    {
        RequestBody requestBody;
        FormParams params = this.params;

        // The file map alone decides the encoding, so text-only parameters never go multipart.
        if (params.fileParams.isEmpty())
        {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : params.urlParams.keySet())
            {
                for (String value : params.urlParams.get(key)) {
                    formBuilder.add(key, value);
                }

            }
            requestBody = formBuilder.build();
        }
        else
        {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            // Text values are added first and come ahead of the file parts.
            if (!params.urlParams.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : params.urlParams.entrySet()) {
                    for (String value : entry.getValue())
                        multipartBuilder.addFormDataPart(entry.getKey(), value);
                }
            }
            // Each FormFile in a key's list adds its own part under that key.
            for (Map.Entry<String, List<FormParams.FormFile>> entry : params.fileParams.entrySet()) {
                for (FormParams.FormFile file : entry.getValue()) {
                    RequestBody body = RequestBody.create((MediaType) null, (File) null);
                    multipartBuilder.addFormDataPart(entry.getKey(), null, body);
                }
            }

            requestBody = multipartBuilder.build();
        }

        return requestBody;
    }
}
