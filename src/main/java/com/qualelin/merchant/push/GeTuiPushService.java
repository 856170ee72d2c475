/*
 * Subclasses the push SDK's PushService without adding or overriding anything.
 */
package com.qualelin.merchant.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
