/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

import java.util.HashMap;
import java.util.Map;

/**
 * A SIP status code. One instance exists per code, so codes compare with ==; a code without a
 * named constant gets its own instance the first time it is seen.
 */
public final class pjsip_status_code {
    private static final Map<Integer, pjsip_status_code> BY_CODE = new HashMap<>();

    public static final pjsip_status_code PJSIP_SC_RINGING = new pjsip_status_code("PJSIP_SC_RINGING", 180);
    public static final pjsip_status_code PJSIP_SC_PROGRESS = new pjsip_status_code("PJSIP_SC_PROGRESS", 183);
    public static final pjsip_status_code PJSIP_SC_OK = new pjsip_status_code("PJSIP_SC_OK", 200);
    public static final pjsip_status_code PJSIP_SC_PAYMENT_REQUIRED = new pjsip_status_code("PJSIP_SC_PAYMENT_REQUIRED", 402);
    public static final pjsip_status_code PJSIP_SC_NOT_FOUND = new pjsip_status_code("PJSIP_SC_NOT_FOUND", 404);
    public static final pjsip_status_code PJSIP_SC_REQUEST_TIMEOUT = new pjsip_status_code("PJSIP_SC_REQUEST_TIMEOUT", 408);
    public static final pjsip_status_code PJSIP_SC_BUSY_HERE = new pjsip_status_code("PJSIP_SC_BUSY_HERE", 486);
    public static final pjsip_status_code PJSIP_SC_REQUEST_TERMINATED = new pjsip_status_code("PJSIP_SC_REQUEST_TERMINATED", 487);
    public static final pjsip_status_code PJSIP_SC_INTERNAL_SERVER_ERROR = new pjsip_status_code("PJSIP_SC_INTERNAL_SERVER_ERROR", 500);
    public static final pjsip_status_code PJSIP_SC_DECLINE = new pjsip_status_code("PJSIP_SC_DECLINE", 603);

    private final String name;
    private final int code;

    private pjsip_status_code(String name, int code) {
        this.name = name;
        this.code = code;
        BY_CODE.put(code, this);
    }

    /**
     * The instance for a numeric code.
     */
    static synchronized pjsip_status_code of(int code) {
        pjsip_status_code known = BY_CODE.get(code);
        return known != null ? known : new pjsip_status_code("PJSIP_SC_" + code, code);
    }

    public int swigValue() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
