/*
 * Stands in for the backend's message endpoints (/msg/...): each user's message box in StubState.
 */
package com.mivirel.stub;

import java.util.LinkedHashMap;
import java.util.Map;

class MsgApi {

    static void register(StubServer server) {
        server.routeUser("/msg/count_new", (call, user) -> {
            int count = 0;
            for (StubState.Message m : user.messages) {
                if (!m.read) count++;
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("count", count);
            data.put("checkUser", user.checkUser);
            return StubServer.ok(data);
        });
    }
}
