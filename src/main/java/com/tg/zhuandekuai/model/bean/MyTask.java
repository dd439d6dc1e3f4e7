/*
 * Task record passed inside an Intent, so the class and every field type, including the ImageUrl
 * album, must stay Serializable; adding a field that is not serializable would break passing it.
 * Only the id has a setter; every other field keeps its empty or zero default until a JSON parser
 * fills it.
 */
package com.tg.zhuandekuai.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务（随Intent传递）
 * mission_state：1 待提交，2 审核中，3 已通过，4 未通过；isParticipate为false时无意义
 */
public class MyTask implements Serializable {
    private String id = "";
    private String title = "";
    private String img_url = "";
    //佣金，如 "1.50"
    private String amount = "";
    //人数上限，0为不限
    private int nums_limit;
    /**
     * Count already joined; compare it with nums_limit only when the limit is above 0, e.g. 5
     * joined of 10 leaves 5 places.
     */
    private int join_nums;
    private String remarks = "";
    private String share_content = "";
    private String share_link = "";
    //任务要求
    private String handle_intro = "";
    //计费说明
    private String billing_intro = "";
    //图片或视频
    private List<ImageUrl> missionAlbumList = new ArrayList<>();
    private boolean isParticipate;
    private int mission_state;
    private String userMissionId = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAmount() {
        return amount;
    }

    public int getNums_limit() {
        return nums_limit;
    }

    public int getJoin_nums() {
        return join_nums;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_link() {
        return share_link;
    }

    public String getHandle_intro() {
        return handle_intro;
    }

    public String getBilling_intro() {
        return billing_intro;
    }

    public List<ImageUrl> getMissionAlbumList() {
        return missionAlbumList;
    }

    public boolean isParticipate() {
        return isParticipate;
    }

    public int getMission_state() {
        return mission_state;
    }

    public String getUserMissionId() {
        return userMissionId;
    }
}
