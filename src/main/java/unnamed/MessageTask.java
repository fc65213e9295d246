/*
 * A runnable that reads the "msg" member as a string and passes it to the callback's onMessage;
 * kind is not consulted.
 */
package unnamed;

import com.google.gson.JsonObject;

/**
 * Hands a config's "msg" text to the waiting callback (kind 0), on the thread it is posted to.
 */
public final class MessageTask implements Runnable {
    public final AdData callback;
    public final JsonObject object;
    public final int kind;

    public MessageTask(AdData callback, JsonObject object, int kind) {
        this.callback = callback;
        this.object = object;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If "msg" is absent, get returns null and getAsString throws, so the callback is not
        // called.
        callback.onMessage(object.get("msg").getAsString());
    }
}
