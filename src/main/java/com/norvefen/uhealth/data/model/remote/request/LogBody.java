/*
 * Wraps a list of log events, each an account, a time and a message, all as strings.
 */
package com.norvefen.uhealth.data.model.remote.request;

import java.util.List;

public class LogBody {
    public List<Log> events;

    /**
     * Static nested, so entries can be created without a LogBody instance.
     */
    public static class Log{
        public String account;
        public String time;
        public String log;
    }
}
