/*
 * Handles callbacks from the Getui push SDK. A pass-through payload is parsed as JSON into a
 * NotificationBean and shown as a system notification whose tap opens the main screen and, for
 * known data types, a detail screen on top of it. Showing a notification also raises the launcher
 * badge count and posts NEW_NOTIFICATION on EventBus. Command results are dispatched by action
 * code to handlers that only log a matching string resource. Every other callback only logs or
 * does nothing.
 */
package com.mirelia.yijiantong.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.NotificationBean;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.mirelia.yijiantong.ui.activity.safe.CheckDetailActivity;
import com.mirelia.yijiantong.ui.activity.safe.SafeConfideDetailActivity;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 * onNotificationMessageArrived 通知消息到达回调<br>
 * onNotificationMessageClicked 通知消息点击回调<br>
 */
public class AppGTIntentService extends GTIntentService {
    /**
     * Online and offline changes of the client ID are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * 透传消息回调
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Apart from the payload, these values are only used for the feedback receipt and the log
        // line below.
        String appid = msg.getAppid();// 应用的appId
        String taskid = msg.getTaskId();// 任务ID
        String messageid = msg.getMessageId();// 消息的ID
        byte[] payload = msg.getPayload(); // 透传内容
        String pkg = msg.getPkgName();// 包名
        String cid = msg.getClientId();// cid
        try {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.d("GTIntentService", data);
            Gson gson = new Gson();
            // If Gson yields null, showNotification returns without showing anything.
            NotificationBean notificationBean = gson.fromJson(data, NotificationBean.class);
            // A parse or display exception is caught and printed, so the feedback receipt below is
            // still sent.
            showNotification(notificationBean);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // 发送反馈回执
        boolean ok = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (ok ? "success" : "failed"));

        Log.d("GTIntentService",
                "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                        + "\ncid = " + cid);
    }

    private void showNotification(NotificationBean notificationBean) {
        if (notificationBean == null) {
            return;
        }
        // The counter goes up once for each shown notification and is used at 406 as the launcher
        // badge number.
        MyApplication.resumeCount++;
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // dataType 1 opens the check detail screen and dataType 2 opens the confide detail screen.
        // Any other value opens the main screen only.
        Intent intent1 = new Intent();
        // An intent without a class has no component, which is how the PendingIntent below tells
        // that no detail screen applies.
        if (notificationBean.dataType == 1) {
            intent1.setClass(getApplicationContext(), CheckDetailActivity.class);
            intent1.putExtra("safeId", notificationBean.dataId);
        } else if (notificationBean.dataType == 2) {
            intent1.setClass(getApplicationContext(), SafeConfideDetailActivity.class);
            intent1.putExtra("confideId", notificationBean.dataId);
        }
        // moduleType is added in every case, but when no class was set this intent is not used.
        intent1.putExtra("moduleType", notificationBean.moduleType);
        // getActivities opens the last intent on top with the others beneath it. For dataType 1
        // the array is {MainActivity, CheckDetailActivity}, so Back from the detail screen returns
        // to the main screen; for dataType 3 only MainActivity opens. Because request code 0 is
        // reused with FLAG_UPDATE_CURRENT, the existing PendingIntent's extras are replaced by the
        // newest ones.
        PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, intent1.getComponent() == null ? new Intent[]{intent}
                : new Intent[]{intent, intent1}, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);

        Notification.Builder mBuilder;

        // From Android O a notification needs a channel; the package name serves as the channel
        // ID, and creating a channel that already exists with that ID is allowed on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = getPackageName();
            String CHANNEL_NAME = "APP_NOTIFICATION";
            NotificationChannel notifyChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notifyChannel.enableLights(true);
            notifyChannel.setLightColor(Color.BLUE);
            notifyChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notifyChannel);
            mBuilder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);

        } else {
            // Before O the builder takes no channel.
            mBuilder = new Notification.Builder(getApplicationContext());
        }
        int launcherUnreadCount = MyApplication.resumeCount;
        // ShortcutBadger sets the launcher icon's badge to the running counter.
        ShortcutBadger.applyCount(getApplicationContext(), launcherUnreadCount);
        Notification notification = mBuilder.setSmallIcon(R.drawable.push_small)
                .setContentTitle(notificationBean.title)
                .setContentText(notificationBean.content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                // 将AutoCancel设为true后，当你点击通知栏的notification后，它会自动被取消消失,不设置的话点击消息后也不清除，但可以滑动删除
                .setContentIntent(pendingIntent)
                .build();

        // A fixed ID makes each new notification replace the one before it, which also fits the
        // shared PendingIntent above.
        int id_oem_display_ntf = 99999;
        notificationManager.notify(id_oem_display_ntf, notification);


        // The event is posted after notify so that EventBus subscribers can refresh.
        EventBus.getDefault().post(new EventMessage(EventType.NEW_NOTIFICATION));
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client ID is only logged here and is not stored.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * 处理 cid 反馈(各种设置结果)
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Each action code is cast to the message type its handler expects; an action not listed
        // here is ignored.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            handleSetTag((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            handleBindAlias((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            handleUnbindAlias((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            handleFeedback((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Tag 相关属性返回回调
     */
    private void handleSetTag(SetTagCmdMessage setTagCmdMsg) {
        // The result code is parsed as an int and mapped to a string resource, and any unlisted
        // code maps to the unknown-exception text; the result is only logged.
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        int text;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;
            case 20001:
                text = R.string.add_tag_error_count;
                break;
            case 20002:
                text = R.string.add_tag_error_freq;
                break;
            case 20003:
                text = R.string.add_tag_error_repeat;
                break;
            case 20004:
                text = R.string.add_tag_error_unbind;
                break;
            case 20006:
                text = R.string.add_tag_error_null;
                break;
            case 20008:
                text = R.string.add_tag_error_not_online;
                break;
            case 20009:
                text = R.string.add_tag_error_black_list;
                break;
            case 20010:
                text = R.string.add_tag_error_exceed;
                break;
            default:
                text = R.string.add_tag_unknown_exception;
                break;
        }

        Log.d("GTIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * 别名回执回调
     */

    private void handleBindAlias(BindAliasCmdMessage bindAliasCmdMessage) {
        // Uses the same mapping as handleSetTag, over the alias-binding codes.
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();
        int text;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                text = R.string.bind_alias_unknown_exception;
                break;
        }

        Log.d("GTIntentService", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleUnbindAlias(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        // Uses the same code values as handleBindAlias, mapped to the unbind string resources.
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();
        int text;
        switch (Integer.valueOf(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                text = R.string.unbind_alias_unknown_exception;
                break;
        }
        Log.d("GTIntentService", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    private void handleFeedback(FeedbackCmdMessage feedbackCmdMsg) {
        // Feedback results are only logged, with no other effect.
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
        Log.d("GTIntentService",
                "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                        + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // For notification arrival and click, only the title is logged; opening screens is handled
        // by the PendingIntent built in showNotification.
        Log.e("AppGTIntentService", gtNotificationMessage.getTitle());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.e("AppGTIntentService", gtNotificationMessage.getTitle());
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
        // The push service's process ID is only logged.
        Log.d("GTIntentService", "onReceiveServicePid -> " + i);
    }

}
