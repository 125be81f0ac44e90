/*
 * The server stand-in's stats endpoint (ct=ad, ac=postData): it keeps each event's post_type and
 * post_params, in order, under state "posts".
 */
package com.dorvolin.stub.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatsRoutes {
    @SuppressWarnings("unchecked")
    public static void install(SdkServer server) {
        server.state.put("posts", new CopyOnWriteArrayList<String[]>());
        server.route("ad", "postData", params -> {
            ((List<String[]>) server.state.get("posts")).add(new String[]{params.get("post_type"), params.get("post_params")});
            return null;
        });
    }
}
