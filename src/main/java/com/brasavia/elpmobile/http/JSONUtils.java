package com.brasavia.elpmobile.http;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSONUtils {

    /**
     * The top-level fields of a JSON object as text (nested values as their JSON); empty for
     * null, empty or invalid text.
     */
    public static Map<String, String> ParseJson(String json) {
        Map<String, String> map = new HashMap<String, String>();
        if (json == null || json.trim().length() == 0) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }
}
