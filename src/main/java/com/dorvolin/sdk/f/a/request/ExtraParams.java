/*
 * Supplies a fixed site entry that BaseRequest.getParams merges into every request. A new map is
 * built on each call, so callers can't change the shared entries.
 */
package com.dorvolin.sdk.f.a.request;

import java.util.HashMap;
import java.util.Map;

public class ExtraParams {
    public static Map<String, String> getExtraParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("site", "yywl");
        return map;
    }
}
