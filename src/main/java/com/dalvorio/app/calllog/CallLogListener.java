/*
 * Callbacks a host implements so the call-log list adapter can report row actions back to it.
 */
package com.dalvorio.app.calllog;

public interface CallLogListener {

    void updateCallLogs();

    void deleteSingleCallLog(Object object);
}
