/*
 * Handles two push broadcasts, chosen by action string. A received notification posts a refresh
 * event on the default EventBus. An opened notification starts MainActivity with the push extras
 * copied in.
 */
package com.tg.zhuandekuai.util.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tg.zhuandekuai.activity.MainActivity;
import com.tg.zhuandekuai.util.handler.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送通知：收到时通知我的页面刷新；点开时带着推送内容打开MainActivity，由它跳转
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            EventBus.getDefault().post(new MessageEvent("JPUSH_NOTIFICATION_RECEIVED"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            Intent main = new Intent(context, MainActivity.class);
            main.putExtras(intent);
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP reuses
            // a running MainActivity instead of stacking another.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        }
    }
}
