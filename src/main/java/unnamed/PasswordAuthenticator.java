/*
 * Answers each password request from one "user:pass" string: the text before the first colon
 * becomes the user name, and the text from there up to the next colon becomes the password.
 */
package unnamed;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * 带密码的认证器
 */
public final class PasswordAuthenticator extends Authenticator {
    public final String credentials;

    public PasswordAuthenticator(String credentials) {
        this.credentials = credentials;
    }

    /**
     * Without a colon, split yields no index 1 and this throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final PasswordAuthentication getPasswordAuthentication() {
        //用户名和密码
        return new PasswordAuthentication(credentials.split(":")[0], credentials.split(":")[1].toCharArray());
    }


}
