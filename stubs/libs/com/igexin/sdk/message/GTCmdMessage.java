// Stand-in for the GeTui push SDK (com.igexin.sdk), which is not served here;
// written from the app's callers, with the members they use under the names they call.
package com.igexin.sdk.message;

/** The result of a command sent to the push service. */
public class GTCmdMessage {
}
