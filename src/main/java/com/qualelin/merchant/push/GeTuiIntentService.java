/*
 * Receives the push SDK's callbacks in a background intent service. Notification arrivals, clicks
 * and the client id are only logged. Transparent data messages are turned into a string and
 * forwarded to the app's shared handler. Command result, online state and service pid callbacks do
 * nothing.
 */
package com.qualelin.merchant.push;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.qualelin.merchant.App;

public class GeTuiIntentService extends GTIntentService {
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        Log.e("TAG", "通知到达：onNotificationMessageArrived" + message.getContent() + "--" + message.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        Log.e("TAG", "通知点击：onNotificationMessageClicked" + message.getContent() + "--" + message.getTitle());
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("TAG", clientId);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage transmitMessage) {
        // The payload bytes are decoded with the platform default charset, once for the log and
        // again below for the forwarded message.
        Log.e("TAG", "onReceiveMessageData" + new String(transmitMessage.getPayload()));
        String payload = new String(transmitMessage.getPayload());
        // Message.obtain takes a message from Android's shared pool instead of allocating a new
        // one.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = payload;
        // The handler receives the message with what 0 and the payload string as obj, on its own
        // looper after this callback has returned.
        App.handler.sendMessage(message);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
}
