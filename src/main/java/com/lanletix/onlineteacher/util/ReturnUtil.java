package com.lanletix.onlineteacher.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanletix.onlineteacher.model.Body;
import com.lanletix.onlineteacher.model.Return;
import com.lanletix.onlineteacher.model.Returns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses replies of the form {"code":1,"msg":"...","return":...}. A reply whose code is not 1
 * shows its msg as a toast (when there is one) and gives null; text that does not parse into the
 * wanted class gives null without a toast.
 */
public class ReturnUtil {
    public static final int SUCCESS = 1;

    /**
     * The whole reply as clazz, whose "return" field holds a list (e.g. ClassInfoList).
     */
    public <T> T gsonFromJsonList(Context context, String json, Class<T> clazz) {
        return parse(context, json, clazz);
    }

    /**
     * The whole reply as clazz, whose "return" field holds an object (e.g. MyPayInfoReturn).
     */
    public <T> T gsonFromJson(Context context, String json, Class<T> clazz) {
        return parse(context, json, clazz);
    }

    /**
     * The "return" object of the reply, e.g. the Return of a login reply, which holds the user.
     * Null also when the reply has no "return".
     */
    public static Return gsonFromJson(Context context, String json) {
        Body body = gsonFromJsonBody(context, json);
        if (body == null) {
            return null;
        }
        return body.getRet();
    }

    /**
     * The reply envelope itself; non-null means the request succeeded.
     */
    public static Body gsonFromJsonBody(Context context, String json) {
        return parse(context, json, Body.class);
    }

    /**
     * A reply whose "return" is an array of Return items (the banner list).
     */
    public static Returns gesonFromJsonArray(Context context, String json) {
        return parse(context, json, Returns.class);
    }

    /**
     * Follows keys as a path from the first element of the reply's "return" array, e.g.
     * ["kechengliebiao"] gives return[0].kechengliebiao. Each element of the array found there is
     * given as its JSON text. Null when the path leads nowhere or not to an array.
     *
     * @throws JSONException when the text is not a JSON object with a "return" array
     */
    public static List<String> gsonList(String json, List<String> keys) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray ret = root.getJSONArray("return");
        if (ret.length() == 0 || keys == null || keys.isEmpty()) {
            return null;
        }
        JSONObject node = ret.getJSONObject(0);
        int last = keys.size() - 1;
        for (int i = 0; i < last; i++) {
            node = node.optJSONObject(keys.get(i));
            if (node == null) {
                return null;
            }
        }
        JSONArray array = node.optJSONArray(keys.get(last));
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        int n = array.length();
        for (int i = 0; i < n; i++) {
            list.add(array.get(i).toString());
        }
        return list;
    }

    private static <T> T parse(Context context, String json, Class<T> clazz) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            int code = object.has("code") && !object.get("code").isJsonNull()
                    ? object.get("code").getAsInt() : 0;
            if (code != SUCCESS) {
                String msg = object.has("msg") && object.get("msg").isJsonPrimitive()
                        ? object.get("msg").getAsString() : null;
                if (context != null && !TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                return null;
            }
            return new Gson().fromJson(object, clazz);
        } catch (RuntimeException e) {
            // JsonSyntaxException, a code that is not a number, or a field of the wrong type
            return null;
        }
    }
}
