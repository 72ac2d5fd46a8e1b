/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

/**
 * The transports Endpoint.transportCreate can open.
 */
public enum pjsip_transport_type_e {
    PJSIP_TRANSPORT_UDP("udp"),
    PJSIP_TRANSPORT_TCP("tcp");

    final String sipName;

    pjsip_transport_type_e(String sipName) {
        this.sipName = sipName;
    }
}
