/*
 * There is one constant, share, so one list kind.
 */
package com.tg.zhuandekuai.domain;

/**
 * 任务列表种类，MineFragment打开我的分享时传入
 */
public enum TASK {
    share
}
