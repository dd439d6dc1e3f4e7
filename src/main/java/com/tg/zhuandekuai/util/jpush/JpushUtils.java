/*
 * Registers the logged-in user with JPush: the user id becomes the alias, and the trimmed group
 * name, if there is one, becomes the only tag. checkJpush compares both with what JPushInterface
 * reports and calls bindJpush only on a mismatch, so repeated checks do no work.
 */
package com.tg.zhuandekuai.util.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.tg.zhuandekuai.MyApplication;
import com.tg.zhuandekuai.model.bean.User;
import com.tg.zhuandekuai.util.AppSpUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送注册：别名为用户id，标签为用户所在会员组
 */
public class JpushUtils {

    /**
     * Separate sequence numbers keep the alias call and the tag call apart in JPush's replies.
     */
    private static final int SEQUENCE_ALIAS = 21;
    private static final int SEQUENCE_TAGS = 22;

    public static void init(Context context) {
        JPushInterface.init(context);
    }

    /**
     * 已登录用户的别名或标签和推送端不一致时重新注册
     */
    public static void checkJpush() {
        User user = AppSpUtils.getUser();
        if (!user.getId().equals(JPushInterface.getAlias()) || !groupTags(user).equals(JPushInterface.getTags())) {
            bindJpush(user);
        }
    }

    public static void bindJpush(User user) {
        Context context = MyApplication.getContext();
        JPushInterface.setAlias(context, SEQUENCE_ALIAS, user.getId());
        initTags(context, SEQUENCE_TAGS, groupTags(user));
    }

    public static void initTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context, sequence, tags);
    }

    private static Set<String> groupTags(User user) {
        Set<String> tags = new HashSet<>();
        // A blank group name gives an empty set, so the user is bound with no tags.
        if (!user.getGroupName().trim().isEmpty()) {
            tags.add(user.getGroupName().trim());
        }
        return tags;
    }
}
