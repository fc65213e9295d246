/*
 * Gives scripts synchronous HTTP. _http reads the script's options object into RequestConfig2 by
 * stringifying it and parsing it with Gson, builds an OkHttp client from HttpClientFactory with
 * its timeout and redirect choice, runs the call on the calling thread, and fills a new script
 * object with the status, the response headers and the body. requestBody picks the POST body from
 * the same config.
 */
package com.ixtevex.quickjs.method;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.whl.quickjs.wrapper.JSMethod;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.HttpClientFactory;
import unnamed.JsonUtils;
import unnamed.RequestConfig2;

/**
 * The Java side of a JavaScript spider's context: its public methods marked JSMethod are bound as
 * global functions of the spider's script context (js/lib/http.js builds its request helpers on
 * them).
 */
public final class Global {
    public final QuickJSContext context;
    public final ExecutorService executor;

    public Global(QuickJSContext context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Fetches url with the request options (RequestConfig2: method, headers, body or data with its
     * postType, redirect, timeout, buffer) and answers {code, headers, content}: the content is
     * text in the answer's charset, or Base64 when buffer is 2. A failed fetch answers code 0.
     */
    @JSMethod
    public JSObject _http(String url, JSObject options) {
        // A null options object reads as {}, so every option takes RequestConfig2's default.
        RequestConfig2 config = new Gson().fromJson(options == null ? "{}" : options.stringify(), RequestConfig2.class);
        JSObject answer = context.createNewJSObject();
        JSObject headers = context.createNewJSObject();
        try {
            // newBuilder derives a new client, so the redirect choice made here leaves the
            // factory's client as it was.
            OkHttpClient client = HttpClientFactory.withTimeout(config.getTimeout()).newBuilder().followRedirects(config.isRedirect()).build();
            // A header name or value that OkHttp rejects throws here and ends in the catch,
            // answering code 0.
            Request.Builder request = new Request.Builder().url(url).headers(Headers.of(config.getHeaders()));
            // Only "post", in any case, sends a body; every other method value becomes a GET.
            if ("post".equalsIgnoreCase(config.getMethod())) request.post(requestBody(config));
            // try-with-resources closes the response and its body even when reading fails.
            try (Response response = client.newCall(request.build()).execute()) {
                answer.setProperty("code", response.code());
                // A header sent several times keeps only the last value, which is what
                // response.header returns.
                for (String name : response.headers().names()) headers.setProperty(name, response.header(name));
                byte[] bytes = response.body().bytes();
                // buffer 2 keeps binary bodies intact as Base64 without line breaks; any other
                // value decodes with the configured charset, and an unknown charset name throws
                // into the catch.
                answer.setProperty("content", config.getBufferSize() == 2 ? Base64.encodeToString(bytes, Base64.NO_WRAP) : new String(bytes, Charset.forName(config.getCharset())));
            }
        } catch (Exception e) {
            // Code 0 with empty content marks any failure: a bad URL, a network error or a
            // timeout.
            answer.setProperty("code", 0);
            answer.setProperty("content", "");
        }
        // Set after the try, so a failed call still answers an empty headers object.
        answer.setProperty("headers", headers);
        return answer;
    }

    private static RequestBody requestBody(RequestConfig2 config) {
        JsonElement data = config.getData();
        if (data == null) {
            String body = config.getBody() == null ? "" : config.getBody();
            // Only the exact key Content-Type is found; a lower-case key falls back to the form
            // type.
            String type = config.getHeaders().containsKey("Content-Type") ? config.getHeaders().get("Content-Type") : "application/x-www-form-urlencoded";
            return RequestBody.create(body, MediaType.parse(type));
        }
        // Form posting needs both postType form and object data, whose fields each become one form
        // field.
        if ("form".equals(config.getPostType()) && data.isJsonObject()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : JsonUtils.toStringMap((JsonObject) data).entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        // Any other data, an array included, is sent as its JSON text.
        return RequestBody.create(data.toString(), MediaType.parse("application/json; charset=utf-8"));
    }
}
