/*
 * Sends account requests to the backend as form POSTs. login and register split a "code|password"
 * mark into credentials and send an empty token, while the list fetches pass the session token.
 * Each request goes through sendSignedRequest. It adds a SHA-256 sign and identifying fields, then
 * hands the parsed response or the raw failure text to the AdData callback.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class UserApi
{
    // Logs in or registers the device account derived from the stored mark code.
    public void loginOrRegister(AdData callback, boolean login)
    {
        // Appends a fixed password part. With an empty mark_code the mark is "|12345678", which
        // gives an empty account; a mark_code that itself contains | shifts the split.
        String mark = SettingsManager.getString("mark_code", "") + "|12345678";
        if (login)
        {
            login(mark, callback);
        }
        else
        {
            register(mark, callback);
        }
    }

    public void login(String mark, AdData callback)
    {
        // The mark must have text after a |: for example "abc|".split drops the trailing empty
        // part and parts[1] throws.
        String[] parts = mark.split("\\|");
        Map<String, String> params = new HashMap<>();
        params.put("account", parts[0]);
        params.put("password", parts[1]);

        // The account is stored before the request is sent, whatever its outcome.
        SettingsManager.setString("user_account", parts[0]);

        sendSignedRequest("api/users/login", "", params, callback);
    }

    public void register(String mark, AdData callback)
    {
        String mark2 = mark;
        String[] parts = mark2.split("\\|");
        Map<String, String> params = new HashMap<>();
        params.put("username", parts[0]);
        params.put("password", parts[1]);

        SettingsManager.setString("user_account", parts[0]);

        sendSignedRequest("api/users/register", "", params, callback);
    }

    public void fetchUsers(AdData callback)
    {
        sendSignedRequest("api/users/index", UserSession.getToken2(), null, callback);
    }

    public void fetchGroups(AdData callback)
    {
        sendSignedRequest("api/group/index", UserSession.getToken2(), null, callback);
    }

    // Builds a signed request and sends it.
    public void sendSignedRequest(String path, String token, Map<String, String> params, AdData callback)
    {
        // A null params map is treated as no extra fields.
        if (params == null) params = new HashMap<>();
        String resolvedUrl = HttpUtils.resolveUrl(path);
        FormPostRequest<String> request = new FormPostRequest<>(resolvedUrl);
        request.tag = path;
        FormParams formParams = request.params;
        Objects.requireNonNull(formParams);
        if (!params.isEmpty())
        {
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                formParams.add(entry.getKey(), entry.getValue());
            }
        }
        request.addHeader("token", token);
        String apiBase = HttpUtils.getApiBase();
        String serverHost = HttpUtils.getServerHost();
        String apiKey = AppConfig.instance.getAppApi();
        // Concatenates the API key, API base and server host into the sign input.
        String signInput = apiKey + (apiBase + serverHost);
        char[] chars = signInput.toCharArray();
        // Sorting the characters makes the digest depend only on which characters occur, not their
        // order; for example "cab" becomes "abc".
        Arrays.sort(chars);
        String sortedInput = new String(chars);

        String signValue = null;
        try
        {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = md.digest(sortedInput.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte value : bytes)
            {
                // Masking gives the unsigned byte, and a single hex digit is zero-padded, so 0x0a
                // becomes "0a" and the sign is always 64 lowercase hex characters.
                String hex = Integer.toHexString(value & 0xFF);
                if (hex.length() == 1)
                {
                    sb.append('0');
                }
                sb.append(hex);
            }
            signValue = sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // If SHA-256 is unavailable, signValue stays null and is still added as the sign
            // field.
            e.printStackTrace();
        }
        formParams.add("sign", signValue);
        // apk_mark carries the server host and app_id carries the API base.
        formParams.add("apk_mark", HttpUtils.getServerHost());
        formParams.add("app_id", HttpUtils.getApiBase());
        formParams.add("mark", SettingsManager.getString("mark_code", ""));

        // On success the callback gets the field that HttpUtils.parseField extracts for this path;
        // on failure it gets the raw result text; a null callback is skipped.
        request.enqueue(new RankingHandler()
        {
            @Override
            public void onSuccess(CallResult<String> result)
            {
                if (callback != null)
                {
                    callback.onSuccess(HttpUtils.parseField(result.value, path, true));
                }
            }

            @Override
            public void onFailure(CallResult<String> result)
            {
                if (callback != null)
                {
                    callback.onFailure(result.value);
                }
            }
        });
    }
}
