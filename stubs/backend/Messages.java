/*
 * Stand-in backend, part of BackendServer: chat records between a user and a peer (butler, doctor),
 * the conversation list, system notices and their read marks, and the inquiry state.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Messages extends Orders {

    Messages(int port) throws Exception {
        super(port);
        on("/client/message/sendIMChatMessage", r -> {
            if (peer(r.b.getString("target")) == null) throw new Fail("接收人不存在");
            return chat(r.user.getString("userId"), r.b.getString("target"), need(r.b, "message", "请输入内容"));
        });
        // The history with one peer, oldest first; reading it marks the peer's messages read.
        on("/client/message/getIMUserChatRecordDetails/page", r -> {
            Object me = r.user.get("userId"), peer = r.b.get("friendId");
            List<JSONObject> list = where("chats", c -> c.get("from").equals(me) && c.get("to").equals(peer) || c.get("from").equals(peer) && c.get("to").equals(me));
            for (JSONObject c : list) if (c.get("to").equals(me)) c.put("read", true);
            return page(list, r.b);
        });
        // One row per peer (friends and whoever chatted), newest first: the last message, unread while any message to me is.
        on("/client/message/getIMUserChatRecord/page", r -> {
            Object me = r.user.get("userId");
            Map<Object, JSONObject> byPeer = new LinkedHashMap<>();
            for (JSONObject f : mine("friends", r.user)) byPeer.put(f.get("friendId"), row(f.getString("friendId"), "", f.getString("createdTime")));
            for (JSONObject c : rows("chats")) {
                if (c.get("from").equals(me)) byPeer.put(c.get("to"), row(c.getString("to"), c.getString("data"), c.getString("createdTime")));
                if (c.get("to").equals(me)) byPeer.put(c.get("from"), row(c.getString("from"), c.getString("data"), c.getString("createdTime")));
            }
            for (JSONObject c : rows("chats")) if (c.get("to").equals(me) && !c.getBooleanValue("read")) byPeer.get(c.get("from")).put("readMessage", false);
            List<JSONObject> list = new ArrayList<>(byPeer.values());
            list.sort((a, b) -> b.getString("createdTime").compareTo(a.getString("createdTime")));
            return page(list, r.b);
        });
        on("/client/message/center", r -> page(newest(mine("notices", r.user)), r.b));
        on("/client/message/batch/v2/read", r -> {
            JSONArray ids = arr(r.b, "ids");
            List<JSONObject> read = where("notices", m -> m.get("userId").equals(r.user.get("userId")) && ids.contains(m.get("messageId")) && !m.getBooleanValue("readMessage"));
            for (JSONObject m : read) m.put("readMessage", true);
            return read.size();
        });
        // An inquiry with this doctor is going on: paid, online, not yet finished (reception status 3).
        on("/common/im/getInitConsultation", r -> {
            JSONObject doctor = seedItem("doctors", "doctorUserId", r.b.get("doctorId"));
            if (doctor == null) throw new Fail("医生不存在");
            return !where("registrations", g -> g.get("userId").equals(r.user.get("userId")) && "1".equals(g.get("appointmentType"))
                    && "2".equals(g.get("registrationStatus")) && g.getIntValue("receptionStatus") != 3 && g.get("doctorId").equals(doctor.get("doctorId"))).isEmpty();
        });
    }

    private JSONObject row(String peer, String data, String time) {
        JSONObject p = peer(peer);
        return obj("to", peer, "nickName", p == null ? peer : p.get("nickName"), "avatarUrl", p == null ? "" : p.get("avatarUrl"), "data", data,
                "createdTime", time, "readMessage", true, "userRoleTags", new JSONArray().fluentAdd(obj("roleTagVale", p == null ? "0" : p.get("roleTag"))));
    }

    JSONObject chat(String from, String to, String text) {
        return add("chats", obj("messageId", id(), "from", from, "to", to, "data", text, "createdTime", now(), "read", false));
    }
}
