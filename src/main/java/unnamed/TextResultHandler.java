/*
 * Passes a CharSequence result to the BiometricFragment host. Non-null text is shown in a dialog
 * when client() holds, and the host's stream is then updated with null.
 */
package unnamed;

public final class TextResultHandler
    implements ResultCallback
{
    @Override
    public final void onResult(Object result)
    {
        CharSequence text = (CharSequence)result;
        if (text != null) {
            if (this.host.client())
                this.host.dialog(text);
            this.host.stream.update(null);
        }
    }

    public final BiometricFragment host;

    public TextResultHandler(BiometricFragment host)
    {
        this.host = host;
    }
}
