/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

/**
 * Registration settings: the registrar (empty: no registration) and the expiry asked for.
 */
public class AccountRegConfig {
    private String registrarUri = "";
    private long timeoutSec = 300;

    public String getRegistrarUri() {
        return registrarUri;
    }

    public void setRegistrarUri(String registrarUri) {
        this.registrarUri = registrarUri;
    }

    public long getTimeoutSec() {
        return timeoutSec;
    }

    public void setTimeoutSec(long timeoutSec) {
        this.timeoutSec = timeoutSec;
    }
}
