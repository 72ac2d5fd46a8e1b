/*
 * Stand-in for the native pjsua2 library (org.pjsip.pjsua2, the Java API of pjsip), which is not
 * served as a Maven artifact. Written from its callers; see Endpoint for how it works.
 */
package org.pjsip.pjsua2;

import gov.nist.core.LogLevels;
import gov.nist.core.StackLogger;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The jain-sip stack's log, named by Endpoint so that the stack needs no log4j: its text goes to
 * java.util.logging. Errors and warnings keep their level; the stack's info, which includes every
 * SIP message, is logged as FINE.
 */
public class SipStackLog implements StackLogger {
    private static final Logger LOG = Logger.getLogger("org.pjsip.pjsua2.sip");
    private boolean enabled = true;
    private int lines;
    private String stackName = "";

    private void log(Level level, String text, Throwable error) {
        if (enabled && LOG.isLoggable(level)) {
            lines++;
            LOG.log(level, stackName + ": " + text, error);
        }
    }

    private static Level level(int traceLevel) {
        if (traceLevel <= LogLevels.TRACE_ERROR) {
            return Level.SEVERE;
        } else if (traceLevel <= LogLevels.TRACE_WARN) {
            return Level.WARNING;
        } else if (traceLevel <= LogLevels.TRACE_DEBUG) {
            return Level.FINE;
        }
        return Level.FINEST;
    }

    @Override
    public void logStackTrace() {
        log(Level.FINE, "stack trace", new Throwable());
    }

    @Override
    public void logStackTrace(int traceLevel) {
        log(level(traceLevel), "stack trace", new Throwable());
    }

    @Override
    public int getLineCount() {
        return lines;
    }

    @Override
    public void logException(Throwable ex) {
        log(Level.WARNING, String.valueOf(ex), ex);
    }

    @Override
    public void logDebug(String message) {
        log(Level.FINE, message, null);
    }

    @Override
    public void logDebug(String message, Exception ex) {
        log(Level.FINE, message, ex);
    }

    @Override
    public void logTrace(String message) {
        log(Level.FINEST, message, null);
    }

    @Override
    public void logFatalError(String message) {
        log(Level.SEVERE, message, null);
    }

    @Override
    public void logError(String message) {
        log(Level.SEVERE, message, null);
    }

    @Override
    public void logError(String message, Exception ex) {
        log(Level.SEVERE, message, ex);
    }

    @Override
    public void logWarning(String message) {
        log(Level.WARNING, message, null);
    }

    @Override
    public void logInfo(String message) {
        log(Level.FINE, message, null);
    }

    @Override
    public boolean isLoggingEnabled() {
        return enabled;
    }

    @Override
    public boolean isLoggingEnabled(int logLevel) {
        return enabled && LOG.isLoggable(level(logLevel));
    }

    @Override
    public void disableLogging() {
        enabled = false;
    }

    @Override
    public void enableLogging() {
        enabled = true;
    }

    @Override
    public void setBuildTimeStamp(String buildTimeStamp) {
        log(Level.CONFIG, "jain-sip built " + buildTimeStamp, null);
    }

    @Override
    public void setStackProperties(Properties properties) {
        stackName = properties.getProperty("javax.sip.STACK_NAME", "");
    }

    @Override
    public String getLoggerName() {
        return LOG.getName();
    }
}
