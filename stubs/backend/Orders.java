/*
 * Stand-in backend, part of BackendServer: orders (product, package, online inquiry, offline
 * consultation, clinic registration), payment requests (answered with a WeChat channel result; the
 * order stays unpaid), refunds, order counters, and the health-record lists of family members.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

abstract class Orders extends Accounts {

    Orders(int port) throws Exception {
        super(port);
        on("/client/product/buy", r -> {
            JSONObject p = product(r.b.getString("productSkuId")), pt = patientOf(r);
            for (String k : p.getBooleanValue("service") ? new String[]{"province", "address", "expectedTime"} : new String[0]) need(r.b, k, "请完善服务信息");
            JSONObject o = order(r.user, "product", pt).fluentPut("address", r.b);
            return obj("orderId", line(o, p, 1, price(p, r.b.getString("evaluationSkuId"))).get("orderParentId"));
        });
        // The package price is spread over its lines by sale price, freight on top; the service form names the patient.
        on("/client/package/buy/package", r -> {
            JSONObject k = packageInfo(r.b.getString("packageId")), service = null;
            for (String key : r.b.keySet()) if (key.toLowerCase().contains("service") && r.b.get(key) instanceof JSONObject) service = r.b.getJSONObject(key);
            JSONObject pt = service == null || service.get("patientId") == null ? null : own("patients", "patientId", service.get("patientId"), r.user, "就诊人不存在");
            JSONObject o = order(r.user, "package", pt).fluentPut("packageId", k.get("packageId")).fluentPut("address", r.b);
            double fee = 0, price = k.getDoubleValue("price"), full = price + k.getDoubleValue("packageDiscountsPrice");
            for (Object i : k.getJSONArray("packageProductList")) {
                JSONObject p = product(((JSONObject) i).get("merchantProductSkuId"));
                int n = ((JSONObject) i).getIntValue("count");
                line(o, p, n, p.getDoubleValue("salePrice") * price / full);
                fee += p.getDoubleValue("freight") * n;
            }
            o.put("deliveryFee", fee);
            o.put("totalAmount", Math.round((price + fee) * 100) / 100.0);
            return obj("orderId", o.get("orderParentId"));
        });
        on("/client/consultation/create", r -> {
            uploads(r.b.getString("attachmentId"));
            return obj("payOrderId", visit(r, "1").fluentPut("inquiry", r.b).get("orderParentId"));
        });
        on("/client/registered-record/create", r -> obj("payOrderId", visit(r, "2").get("orderParentId")));
        on("/client/registered-record/create/clinic/order", r -> {
            JSONObject g = own("registrations", "registeredRecordId", r.b.get("clinicId"), r.user, "挂号记录不存在");
            if (!"0".equals(g.get("registrationStatus"))) throw new Fail("该挂号已下单");
            return obj("payOrderId", visitOrder(r.user, g, own("patients", "patientId", r.b.get("consumerId"), r.user, "请选择就诊人")).get("orderParentId"));
        });
        on("/client/registered-record/info", r -> registration(own("registrations", "registeredRecordId", r.b.get("registeredRecordId"), r.user, "挂号记录不存在")));
        on("/client/registered-record/page/list", r -> {
            Object patientId = r.b.get("patientId") == null || "".equals(r.b.get("patientId")) ? null : r.b.get("patientId");
            return page(newest(where("registrations", g -> g.get("userId").equals(r.user.get("userId")) && g.get("patientId") != null
                    && (patientId == null || patientId.equals(g.get("patientId")))).stream().map(this::registration).collect(Collectors.toList())), r.b);
        });

        on("/client/order/pay", r -> {
            JSONObject o = own("orders", "orderParentId", r.b.get("orderParentId"), r.user, "订单不存在");
            if (!unpaid(o)) throw new Fail("订单已支付或已超时");
            if (!"2050".equals(r.b.get("payPattern"))) throw new Fail("不支持的支付方式");
            // The prepayId and sign are random digits made here, whereas with WeChat Pay the
            // prepay id is issued by WeChat for an order placed with it, and the sign is computed
            // from the other fields with the merchant's key.
            JSONObject channel = obj("appId", seed.get("wxAppId"), "partnerId", "1900000109", "prepayId", "wx" + digits(24), "packageValue", "Sign=WXPay",
                    "nonceStr", digits(16), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", digits(32));
            return obj("orderParentId", o.get("orderParentId"), "payStatus", o.get("status"), "channelResult", channel.toJSONString());
        });
        on("/client/order/waitPay/count", r -> unpaidOf(r.user).size());
        on("/client/order/waitPay/tips", r -> newest(unpaidOf(r.user)).stream().limit(Math.max(1, r.b.getIntValue("rowCount"))).map(Orders::view).collect(Collectors.toList()));
        on("/client/order/waitPay/info", r -> {
            JSONObject o = one("orders", "orderParentId", r.b.get("orderParentId"));
            return o == null || !o.get("userId").equals(r.user.get("userId")) || !unpaid(o) ? null : view(o);
        });
        // Paid orders with goods await delivery; plans are services in progress; refunds count while applying.
        on("/client/express/count", r -> mine("orders", r.user).stream().filter(o -> "paid".equals(o.get("status"))
                && o.getJSONArray("lines").stream().anyMatch(l -> !((JSONObject) l).getBooleanValue("service"))).count());
        on("/client/work/inServiceCount", r -> mine("plans", r.user).size());
        on("/client/order/refund/count", r -> mine("refunds", r.user).stream().filter(f -> "applying".equals(f.get("status"))).count());
        // userServiceType "2" (private doctor): the visit orders; "3" (health manager): the other service orders.
        on("/client/order/getManagerAndDoctorOrderInfo", r -> page(newest(mine("orders", r.user).stream().filter(o -> "2".equals(r.b.getString("userServiceType"))
                ? o.get("doctorId") != null : o.get("doctorId") == null && o.getJSONArray("lines").stream().anyMatch(l -> ((JSONObject) l).getBooleanValue("service")))
                .map(Orders::view).collect(Collectors.toList())), r.b));

        on("/client/order/detail/info", r -> {
            JSONObject[] hit = findLine(r.user, r.b.get("orderDetailId"));
            return with(hit[1], "orderId", hit[0].get("orderParentId"), "orderParentId", hit[0].get("orderParentId"),
                    "quantity", hit[1].getString("quantity"), "actualAmount", hit[1].getDoubleValue("price") * hit[1].getIntValue("quantity"));
        });
        on("/client/order/refund/apply", r -> {
            JSONObject o = own("orders", "orderParentId", r.b.get("orderParentId"), r.user, "订单不存在");
            if (!"paid".equals(o.get("status"))) throw new Fail("订单未支付，不能退款");
            double max = 0, amount = r.b.getDoubleValue("refundAmount");
            JSONArray ids = arr(r.b, "orderDetailIds");
            for (Object id : ids) {
                JSONObject[] hit = findLine(r.user, id);
                if (hit[0] != o || hit[1].containsKey("refundId")) throw new Fail("该商品不能退款");
                max += hit[1].getDoubleValue("price") * hit[1].getIntValue("quantity");
            }
            if (amount <= 0 || amount > max + 1e-6) throw new Fail("退款金额不能超过实付金额");
            need(r.b, "refundReason", "请输入退款原因");
            uploads(r.b.getString("refundImage"));
            JSONObject f = add("refunds", with(r.b, "refundId", id(), "userId", r.user.get("userId"), "status", "applying", "createdTime", now()));
            for (Object id : ids) findLine(r.user, id)[1].put("refundId", f.get("refundId"));
            return f;
        });

        // health records of a family member, newest first
        on("/client/dataItem/getHealthDataItemsByPatientId", r -> records(r, "healthData"));
        on("/client/health/alarm/list", r -> page(records(r, "alarms"), r.b));
        on("/client/work/listWithPlan", r -> page(records(r, "plans"), r.b));
        on("/client/evaluative/getEvaluativeServicePage", r -> page(records(r, "assessments"), r.b));
        on("/client/evaluation/start", r -> {
            JSONObject pt = own("patients", "patientId", r.b.get("actualUserId"), r.user, "请选择就诊人");
            JSONArray qs = r.b.getJSONArray("questionnaireIds"), ids = new JSONArray();
            String label = null, example = id();
            for (Object d : seed.getJSONArray("diseases")) {
                for (Object q : ((JSONObject) d).getJSONArray("questionnaires")) {
                    if (qs != null && !qs.isEmpty() && ((JSONObject) q).getJSONArray("questionnaireIds").containsAll(qs)) label = ((JSONObject) q).getString("label");
                }
            }
            if (label == null) throw new Fail("问卷不存在");
            for (Object q : qs) ids.add(id());
            add("assessments", obj("workId", example, "userId", r.user.get("userId"), "patientId", pt.get("patientId"), "workName", label,
                    "workStatus", "进行中", "statusName", "评估中", "packageId", r.b.get("packageId"), "createdTime", now()));
            return obj("userQuestionnaireIds", ids, "evaluativeExampleId", example);
        });
    }

    /** The user's family member named by patientId. */
    private JSONObject patientOf(Req r) {
        return own("patients", "patientId", need(r.b, "patientId", "请选择就诊人"), r.user, "就诊人不存在");
    }

    private List<JSONObject> records(Req r, String table) {
        Object id = patientOf(r).get("patientId");
        return newest(where(table, x -> id.equals(x.get("patientId"))));
    }

    /** A new unpaid order (payable for 30 minutes), announced by a type-5 notice. */
    private JSONObject order(JSONObject user, String kind, JSONObject patient) {
        long now = System.currentTimeMillis();
        JSONObject o = add("orders", obj("orderParentId", id(), "userId", user.get("userId"), "kind", kind, "status", "unpaid",
                "patientId", patient == null ? null : patient.get("patientId"), "patientName", patient == null ? null : patient.get("patientName"),
                "totalAmount", 0.0, "lines", new JSONArray(), "createdTime", time(now), "overTime", time(now + PAY_TTL)));
        notice(user.getString("userId"), "5", "订单消息", "您有一笔待支付订单，请在30分钟内完成支付", obj("orderParentId", o.get("orderParentId")).toJSONString());
        return o;
    }

    private JSONObject line(JSONObject o, JSONObject p, int quantity, double price) {
        o.getJSONArray("lines").add(obj("orderDetailId", id(), "productSkuId", p.get("productSkuId"), "productSkuName", p.get("name"),
                "thumbnailImageUrl", p.get("thumbnailImageUrl"), "specification", p.get("specification"), "distributorName", p.get("distributorName"),
                "service", p.get("service"), "quantity", quantity, "price", price));
        return o.fluentPut("totalAmount", o.getDoubleValue("totalAmount") + price * quantity);
    }

    /** Online inquiry ("1") or offline consultation ("2") on the doctor's schedule: a visit record and its order. */
    private JSONObject visit(Req r, String type) {
        JSONObject pt = patientOf(r);
        return visitOrder(r.user, newRegistration(r.user.getString("userId"), need(r.b, "doctorScheduleId", "排班不存在"), type), pt);
    }

    /** The order of a visit record (one line, the doctor's fee); the record then holds the patient and the order. */
    private JSONObject visitOrder(JSONObject user, JSONObject g, JSONObject pt) {
        boolean online = "1".equals(g.get("appointmentType"));
        JSONObject o = order(user, online ? "consultation" : "registration", pt).fluentPut("doctorId", g.get("doctorId"));
        line(o, obj("name", (online ? "在线问诊-" : "挂号-") + g.get("doctorName"), "thumbnailImageUrl", g.get("imageUrl"),
                "specification", g.get("startTime"), "distributorName", g.get("hospitalName"), "service", true), 1, g.getDoubleValue("fee"));
        g.fluentPut("patientId", pt.get("patientId")).fluentPut("registrationStatus", "1").put("payOrderId", o.get("orderParentId"));
        return o;
    }

    /** A visit record on a doctor's schedule: type "1" online inquiry, "2" offline; status "0" until ordered. */
    private JSONObject newRegistration(String userId, String scheduleId, String type) {
        for (Object d : seed.getJSONArray("doctors")) {
            for (Object c : ((JSONObject) d).getJSONArray("schedules")) {
                JSONObject sc = (JSONObject) c;
                if (!sc.get("doctorScheduleId").equals(scheduleId)) continue;
                if (!sc.get("type").equals(type)) throw new Fail("排班类型不符");
                return add("registrations", with(doctor((JSONObject) d), "registeredRecordId", id(), "userId", userId, "doctorScheduleId", scheduleId,
                        "appointmentType", type, "registrationStatus", "0", "receptionStatus", 2, "startTime", sc.get("startTime"), "endTime", sc.get("endTime"),
                        "fee", sc.get("price"), "registrationFeeYuan", String.format(Locale.ROOT, "%.2f", sc.getDoubleValue("price")),
                        "doctorAvatarUrl", ((JSONObject) d).get("imageUrl"), "createdTime", now()));
            }
        }
        throw new Fail("排班不存在");
    }

    /** Test hook: a doctor books a clinic registration (offline schedule) for the user. */
    JSONObject register(String userId, String scheduleId) {
        JSONObject g = newRegistration(userId, scheduleId, "2");
        notice(userId, "8", "挂号通知", "医生已为您预约挂号，请确认并支付", g.getString("registeredRecordId"));
        return g;
    }

    private JSONObject registration(JSONObject g) {
        JSONObject pt = one("patients", "patientId", g.get("patientId"));
        return with(g, "patientName", pt == null ? "" : pt.get("patientName"));
    }

    /** Unpaid and still within its 30 minutes. */
    private static boolean unpaid(JSONObject o) {
        return "unpaid".equals(o.get("status")) && now().compareTo(o.getString("overTime")) <= 0;
    }

    private List<JSONObject> unpaidOf(JSONObject user) {
        return where("orders", o -> o.get("userId").equals(user.get("userId")) && unpaid(o));
    }

    /** The order with its first line's name, picture, seller and specification, as the order rows read them. */
    private static JSONObject view(JSONObject o) {
        JSONObject l = o.getJSONArray("lines").getJSONObject(0);
        return with(o, "productSkuName", l.get("productSkuName"), "productName", l.get("productSkuName"), "thumbnailImageUrl", l.get("thumbnailImageUrl"),
                "distributorName", l.get("distributorName"), "specifications", l.get("specification"));
    }

    private JSONObject[] findLine(JSONObject user, Object detailId) {
        for (JSONObject o : mine("orders", user)) {
            for (Object l : o.getJSONArray("lines")) if (((JSONObject) l).get("orderDetailId").equals(detailId)) return new JSONObject[]{o, (JSONObject) l};
        }
        throw new Fail("订单信息不存在");
    }

    /** A system notice to the user (type 5 order, 8 registration). */
    void notice(String userId, String type, String typeName, String content, String url) {
        add("notices", obj("messageId", id(), "userId", userId, "messageType", type, "messageTypeValue", typeName, "content", content,
                "url", url, "createdTime", now(), "readMessage", false));
    }
}
