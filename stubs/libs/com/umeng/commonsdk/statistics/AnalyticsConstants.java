// Stand-in for the Umeng analytics SDK (com.umeng), whose served jars fail the JVM verifier;
// written from the app's callers, with the members they use under the names they call.
package com.umeng.commonsdk.statistics;

/** Analytics switches. */
public class AnalyticsConstants {
    /** Set by the app once analytics may run. */
    public static boolean SUB_PROCESS_EVENT;
}
