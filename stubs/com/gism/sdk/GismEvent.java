/*
 * Stand-in for the Gism SDK's event (not rebuilt): a name and the values set on it.
 */
package com.gism.sdk;

import java.util.HashMap;
import java.util.Map;

public class GismEvent {
    public final String name;
    public final Map<String, Object> params = new HashMap<>();

    GismEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + params;
    }
}
