/*
 * Static helpers that parse JSON strings with Gson. parseModel uses a shared Gson that carries
 * BaseResponseAdapter, while the object, data and array helpers parse on their own. For null input
 * they return an empty JsonObject, "" or an empty list.
 */
package com.tg.zhuandekuai.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.zhuandekuai.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 ：Json转化工具类
 */

public class JsonTools {
    /**
     * Shared by every parseModel call; registering the adapter here is what routes BaseResponse
     * targets through BaseResponseAdapter.
     */
    static Gson gson = new GsonBuilder().registerTypeAdapter(BaseResponse.class, new BaseResponseAdapter()).create();
    //使用Gson的fromJson()方法来实现json字符串转对象
    public static <T> T parseModel(String data, Class<T> type) {
        return gson.fromJson(data, type);
    }

    /**
     * 解析Json字符串为JsonObject
     * @param jsonStr
     * @return
     */
    public static JsonObject parseJsonObject(String jsonStr){
        if (jsonStr == null){
            return new JsonObject();
        }
        return new JsonParser().parse(jsonStr).getAsJsonObject();
    }
    /**
     * 获取Json字符串中data字段的字符串
     * @param jsonStr
     * @return
     */
    public static String parseDataStr(String jsonStr){
        if (jsonStr == null){
            return "";
        }
        // The data member is returned as JSON text: {"data":{"a":1}} gives {"a":1}.
        return new JsonParser().parse(jsonStr).getAsJsonObject().get("data").toString();
    }

    /**
     * 解析jsonArray字符串
     * @param jsonString
     * @param tClass 模型类Model
     * @return List<T>集合
     */
    public static <T>  List< T > parseJsonArray(String jsonString, Class tClass) {
        // A null or empty string, or a null class, yields a new empty list. Otherwise a fresh Gson
        // without the BaseResponse adapter parses the array.
        if(jsonString == null || tClass == null || jsonString.equals("")){
            return  new ArrayList<>();
        }
        ParameterizedTypeImpl listType = new ParameterizedTypeImpl(tClass);
        Gson gson = new Gson();
        return gson.fromJson(jsonString, listType);
    }
}
