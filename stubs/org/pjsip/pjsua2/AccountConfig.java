/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

/**
 * Settings of one account: its identity ({@code sip:user@domain}), registration and SIP settings.
 */
public class AccountConfig {
    private String idUri = "";
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();

    public String getIdUri() {
        return idUri;
    }

    public void setIdUri(String idUri) {
        this.idUri = idUri;
    }

    public AccountRegConfig getRegConfig() {
        return regConfig;
    }

    public AccountSipConfig getSipConfig() {
        return sipConfig;
    }
}
