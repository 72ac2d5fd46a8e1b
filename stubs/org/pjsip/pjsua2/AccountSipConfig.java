/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

/**
 * SIP settings of an account: digest credentials and outbound proxies (each becomes a Route).
 */
public class AccountSipConfig {
    private final AuthCredInfoVector authCreds = new AuthCredInfoVector();
    private final StringVector proxies = new StringVector();

    public AuthCredInfoVector getAuthCreds() {
        return authCreds;
    }

    public StringVector getProxies() {
        return proxies;
    }
}
