/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

/**
 * One digest credential. A realm of "*" answers a challenge of any realm. Only plain text
 * passwords (data type 0) are known here, so the scheme and data type are taken as given.
 */
public class AuthCredInfo {
    private final String realm;
    private final String username;
    private final String data;

    public AuthCredInfo(String scheme, String realm, String username, int dataType, String data) {
        this.realm = realm;
        this.username = username;
        this.data = data;
    }

    boolean answers(String challengeRealm) {
        return realm.equals("*") || realm.equals(challengeRealm);
    }

    String getUsername() {
        return username;
    }

    String getData() {
        return data;
    }
}
