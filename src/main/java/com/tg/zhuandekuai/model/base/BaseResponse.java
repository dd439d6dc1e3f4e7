/*
 * Common envelope for every server reply, passed as the result object to onSuccess and onFailure.
 * Every field starts with an empty or zero value, so callers can read data, page or map without
 * null checks unless a setter stores null.
 */
package com.tg.zhuandekuai.model.base;

import com.google.gson.JsonObject;
import com.tg.zhuandekuai.model.bean.Page;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务端返回的统一结构：statusCode、message、data、page，其余顶层字段以JSON文本存入map
 */
public class BaseResponse {
    /**
     * Status reported by the server; per the callback contract, 200 means success and 401 means
     * the login expired.
     */
    private int statusCode;
    private String message = "";
    private JsonObject data = new JsonObject();
    private Page page = new Page();
    private Map<String, Object> map = new HashMap<>();

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
