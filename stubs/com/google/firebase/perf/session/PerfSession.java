// Stand-in for Firebase Performance's PerfSession (firebase-perf is not served). Only the members
// the app calls.
package com.google.firebase.perf.session;

import java.util.List;

import metric.SessionRecord;

public class PerfSession {

    /** The session records of sessions; null when there are none. */
    public static SessionRecord[] c(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = new SessionRecord();
        }
        return records;
    }
}
