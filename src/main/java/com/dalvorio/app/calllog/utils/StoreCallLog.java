package com.dalvorio.app.calllog.utils;

import java.io.Serializable;

/**
 * One call log row: who was called or called, when, how and for how long.
 */
public class StoreCallLog implements Serializable {

    private int id;
    private String name;
    private String number;
    /**
     * Like "2026-12-18 10:30 AM"; the list shows the parts after the date.
     */
    private String datetime;
    /**
     * "Dialed call", "Incoming call" or "Missed call".
     */
    private String callType;
    /**
     * Like "00:01:05".
     */
    private String duration;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getCallType() {
        return callType;
    }

    public String getDuration() {
        return duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
