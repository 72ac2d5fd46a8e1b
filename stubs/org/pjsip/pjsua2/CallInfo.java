/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

/**
 * A snapshot of a call, taken by Call.getInfo.
 */
public class CallInfo {
    private final pjsip_inv_state state;
    private final pjsip_status_code lastStatusCode;
    private final String remoteUri;

    CallInfo(pjsip_inv_state state, pjsip_status_code lastStatusCode, String remoteUri) {
        this.state = state;
        this.lastStatusCode = lastStatusCode;
        this.remoteUri = remoteUri;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    /**
     * The last status code sent or received on the INVITE, or null before the first one.
     */
    public pjsip_status_code getLastStatusCode() {
        return lastStatusCode;
    }

    /**
     * The other party as it appears in From or To, for example {@code "Bob" <sip:z1234@host>}.
     */
    public String getRemoteUri() {
        return remoteUri;
    }
}
