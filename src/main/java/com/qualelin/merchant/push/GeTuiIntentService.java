package com.qualelin.merchant.push;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.qualelin.merchant.App;

/**
 * Receives push callbacks from the GeTui SDK; only transmitted payloads are forwarded into the
 * app.
 */
public class GeTuiIntentService extends GTIntentService {
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gTNotificationMessage) {
        // Notification arrival and click are only logged, not acted on.
        Log.e("TAG", new StringBuilder("通知到达：onNotificationMessageArrived").append(new String(gTNotificationMessage.getContent() + "--" + gTNotificationMessage.getTitle())).toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gTNotificationMessage) {
        Log.e("TAG", new StringBuilder("通知点击：onNotificationMessageClicked").append(new String(gTNotificationMessage.getContent() + "--" + gTNotificationMessage.getTitle())).toString());
    }

    @Override
    public void onReceiveClientId(Context context, String str) {
        // The client id is only logged here and is not stored.
        Log.e("TAG", str);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gTCmdMessage) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gTTransmitMessage) {
        Log.e("TAG", new StringBuilder("onReceiveMessageData").append(new String(gTTransmitMessage.getPayload())).toString());
        // The payload bytes are decoded with the platform default charset.
        String str = new String(gTTransmitMessage.getPayload());
        // The payload goes to App.handler as what 0, so the handler code, not this service,
        // decides what the message means.
        Message obtain = Message.obtain();
        obtain.what = 0;
        obtain.obj = str;
        App.handler.sendMessage(obtain);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean z) {
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }
}
