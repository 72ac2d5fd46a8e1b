package com.dalvorio.app.main.requestHandler;

/**
 * Reply of the rate_chart operation. response_code "3" carries a rate in voice_rate; any other
 * code carries the reason in message.
 */
public class RateChartResponse {
    public String response_code;
    public String voice_rate;
    public String message;
}
