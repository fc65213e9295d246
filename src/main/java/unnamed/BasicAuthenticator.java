package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BasicAuthenticator extends LoginAuthenticator {
    @Override
    public final void onReset() {
    }

    @Override
    public final String getScheme() {
        return "BASIC";
    }

    @Override
    public final AuthState authenticate(ChangeListener request, HttpResponse response, boolean mandatory) throws FatalFailure {
        WebRequest httpRequest = (WebRequest) request;
        int space;
        byte[] bytes;
        WebResponse httpResponse = (WebResponse) response;
        String header = httpRequest.getHeader("Authorization");
        try {
            // When authentication is not mandatory, no credentials are checked and a retrier is
            // returned.
            if (!mandatory) {
                return new AuthRetrier(this);
            }
            // Only "Basic <credentials>" headers with a non-empty scheme before the first space
            // are parsed; the scheme match ignores case.
            if (header != null && (space = header.indexOf(' ')) > 0 && "basic".equalsIgnoreCase(header.substring(0, space))) {
                String credentials = header.substring(space + 1);
                char[] alphabet = Base64Codec.alphabet;
                if (credentials == null) {
                    bytes = null;
                }
                else {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(credentials.length() * 4 / 3);
                    Base64Codec.decode(credentials, byteArrayOutputStream);
                    bytes = byteArrayOutputStream.toByteArray();
                }
                // ISO-8859-1 maps each byte to one char, so any decoded byte sequence converts.
                final String decoded = new String(bytes, "ISO-8859-1");
                int index = decoded.indexOf(':');
                // index > 0 requires a non-empty username; only the first colon splits, so the
                // password may be empty or contain colons.
                if (index > 0) {
                    final String username = decoded.substring(0, index);
                    final String password = decoded.substring(index + 1);
                    final Principal2 user = this.login(username, password, httpRequest);
                    if (user != null) {
                        return new UserSession2("BASIC", user);
                    }
                }
            }
            // When isNopLogger holds, the request is left unauthenticated and no challenge is
            // sent.
            if (AuthRetrier.isNopLogger(httpResponse)) {
                return AuthState.unauthenticated;
            }
            // Otherwise a 401 with a Basic challenge naming the login service's realm asks the
            // client to send credentials.
            httpResponse.setHeader("WWW-Authenticate", "basic realm=\"" + this.loginService.getName() + "\"");
            httpResponse.sendError(401);
            return AuthState.challenge;
        }
        catch (IOException ex) {
            // I/O failures while decoding or sending the error become FatalFailure.
            throw new FatalFailure(ex);
        }
    }
}
