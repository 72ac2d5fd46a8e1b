/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

import java.util.ArrayList;

/**
 * The proxy list of AccountSipConfig.
 */
public class StringVector extends ArrayList<String> {
}
