/*
 * Turns a server JSON reply into a BaseResponse for Gson. It reads message, data, statusCode and
 * page, using defaults when a key is absent. Every top-level key that BaseResponse does not
 * declare as a field is copied into its map as raw JSON text. JsonTools registers this adapter on
 * its shared Gson, so parseModel(..., BaseResponse.class) runs through here.
 */
package com.tg.zhuandekuai.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tg.zhuandekuai.model.base.BaseResponse;
import com.tg.zhuandekuai.model.bean.Page;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BaseResponseAdapter implements JsonSerializer<BaseResponseAdapter>, JsonDeserializer<BaseResponse> {
    @Override
    public BaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        BaseResponse baseResponse = new BaseResponse();
        JsonObject baseJson = json.getAsJsonObject();
        // An absent key gives the defaults seen here: "" for message, an empty JsonObject for
        // data, 0 for statusCode and a new Page.
        baseResponse.setMessage(baseJson.get("message") == null ? "" : baseJson.get("message").getAsString());
        baseResponse.setData(baseJson.get("data") == null ? new JsonObject() : new Gson().fromJson(baseJson.get("data"), JsonObject.class));
        baseResponse.setStatusCode(baseJson.get("statusCode") == null ? 0 : baseJson.get("statusCode").getAsInt());
        baseResponse.setPage(baseJson.get("page") == null ? new Page() : new Gson().fromJson(baseJson.get("page"), Page.class));
        // The map is created only if BaseResponse has not already made one, so the put calls below
        // never meet a null map.
        if(baseResponse.getMap() == null){
            baseResponse.setMap(new HashMap<String, Object>());
        }
        // 未在BaseResponse中声明的字段存入map
        Set<Map.Entry<String, JsonElement>> entrys = baseJson.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrys) {
            try {
                // getDeclaredField sees only fields that BaseResponse itself declares, not
                // inherited ones; a match skips the key. Values are stored through toString, so
                // {"extra":"x"} stores "extra" with the quotes kept ("\"x\""), and {"n":5} stores
                // "5".
                baseResponse.getClass().getDeclaredField(entry.getKey());
            } catch (NoSuchFieldException e) {
                String value = entry.getValue().toString();
                baseResponse.getMap().put(entry.getKey(), value);
                e.printStackTrace();
            }
        }
        return baseResponse;
    }
    @Override
    public JsonElement serialize(BaseResponseAdapter src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }
}
