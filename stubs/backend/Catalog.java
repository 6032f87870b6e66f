/*
 * Stand-in backend, part of BackendServer: the catalogue from the seed (home config tree,
 * dictionaries, areas, articles, diseases, doctors, hospitals, products, packages, freight).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

abstract class Catalog extends Store {

    Catalog(int port) throws Exception {
        super(port);
        // Every config node gets a homeConfigId once; the tree is expanded on each request.
        for (String type : seed.getJSONObject("config").keySet()) ids(seed.getJSONObject("config").getJSONArray(type));
        pub("/client/homeConfig/list", r -> {
            JSONObject n = find(seed.getJSONObject("config").getJSONArray(r.b.getString("typeCode")), "code", r.b.get("code"));
            return n == null ? new JSONArray() : new JSONArray().fluentAdd(node(n));
        });
        pub("/client/homeConfig/page/list", r -> {
            JSONObject n = null;
            for (String type : seed.getJSONObject("config").keySet()) {
                if (n == null) n = find(seed.getJSONObject("config").getJSONArray(type), "homeConfigId", r.b.get("homeConfigId"));
            }
            if (n == null) throw new Fail("配置不存在");
            return page(details(n, true), r.b);
        });
        pub("/common/dictionary/getDictionarys", r -> {
            if (!seed.getJSONObject("dict").containsKey(r.b.getString("dictionaryKey"))) throw new Fail("字典不存在");
            return new JSONArray().fluentAdd(obj("dictionaryKey", r.b.get("dictionaryKey"), "children", dict(r.b.getString("dictionaryKey"))));
        });
        pub("/common/area/getAreas", r -> seed.getJSONArray("areas").stream().map(o -> (JSONArray) o)
                .filter(a -> a.get(2).equals(r.b.get("parentId"))).map(a -> obj("areaId", a.get(0), "areaName", a.get(1))).collect(Collectors.toList()));
        pub("/client/content/article/page/list", r -> page(seed.getJSONArray("articles").stream().map(o -> (JSONObject) o)
                .filter(a -> a.get("category").equals(r.b.getOrDefault("articleCategoryValue", a.get("category")))
                        && a.getIntValue("articleType") == r.b.getIntValue("articleType")).collect(Collectors.toList()), r.b));
        pub("/client/diseaseSpecies/info", this::disease);
        pub("/client/diseaseSpeciesQuestionnaire/list", r -> disease(r).get("questionnaires"));
        pub("/client/diseaseSpeciesProduct/list", r -> disease(r).getJSONArray("products").stream().map(this::product).collect(Collectors.toList()));
        pub("/client/diseaseSpeciesDoctor/list", r -> doctorsOf(disease(r)));
        pub("/client/diseaseSpeciesDoctor/hospitalDoctor/list", r -> {
            JSONObject d = disease(r);
            JSONArray out = new JSONArray();
            for (Object o : seed.getJSONArray("hospitals")) {
                JSONObject h = (JSONObject) o;
                List<JSONObject> docs = doctorsOf(d).stream().filter(x -> x.get("hospitalId").equals(h.get("hospitalId"))).collect(Collectors.toList());
                if (!docs.isEmpty()) out.add(with(h, "diseaseSpeciesId", d.get("diseaseSpeciesId"), "doctorDtos", docs));
            }
            return out;
        });
        pub("/client/product/info", r -> {
            JSONObject p = product(r.b.getString("productSkuId"));
            boolean eval = evaluation(p, r.b.getString("evaluationSkuId"));
            return with(p, "price", price(p, r.b.getString("evaluationSkuId")), "evaluationSkuId", eval ? p.get("evaluationSkuId") : null,
                    "payOrderType", 1, "pushOrderType", p.getBooleanValue("service") ? 1 : 0);
        });
        pub("/client/merchant/packageInfoById", r -> packageInfo(r.b.getString("packageId")));
        // Freight of the listed merchant products (any list field of {merchantProductId, number}).
        pub("/client/mall/order/settlement/amount", r -> {
            double fee = 0;
            for (Object v : r.b.values()) {
                for (Object o : v instanceof JSONArray ? (JSONArray) v : new JSONArray()) {
                    JSONObject m = (JSONObject) o;
                    fee += product(m.getString("merchantProductId")).getDoubleValue("freight") * Math.max(1, m.getIntValue("number"));
                }
            }
            return obj("deliveryFee", String.format(Locale.ROOT, "%.2f", fee));
        });
    }

    private void ids(JSONArray nodes) {
        for (Object n : nodes) ids(arr(((JSONObject) n).fluentPut("homeConfigId", id()), "children"));
    }

    private static JSONObject find(JSONArray nodes, String key, Object value) {
        for (Object o : nodes == null ? new JSONArray() : nodes) {
            JSONObject n = (JSONObject) o, c = find(arr(n, "children"), key, value);
            if (n.get(key) != null && n.get(key).equals(value)) return n;
            if (c != null) return c;
        }
        return null;
    }

    /** The node as the app reads it: names, codes, icon, expanded details and children. */
    private JSONObject node(JSONObject n) {
        JSONArray children = new JSONArray();
        for (Object c : arr(n, "children")) children.add(node((JSONObject) c));
        return obj("homeConfigId", n.get("homeConfigId"), "name", n.get("name"), "code", n.get("code"), "moreCode", n.get("more"),
                "iocnImageUrl", n.get("icon"), "homeConfigDetails", details(n, false), "children", children);
    }

    /** Item refs expanded (deep: with the descendants'): p:sku[:displayMode] k:package d:disease doc:doctor act:type|merchant img:url|link. */
    private List<Object> details(JSONObject n, boolean deep) {
        List<Object> out = new ArrayList<>();
        for (Object ref : arr(n, "items")) {
            String[] p = ((String) ref).split(":", 2), v = p[1].split(p[0].equals("p") ? ":" : "\\|");
            JSONObject k = seedItem("packages", "packageId", v[0]), d = seedItem("diseases", "diseaseSpeciesId", v[0]);
            out.add(p[0].equals("p") ? obj("refType", 1, "displayMode", v.length > 1 ? Integer.parseInt(v[1]) : 1, "product", product(v[0]))
                    : p[0].equals("k") ? obj("refType", 6, "packageInfo", obj("packageId", v[0], "packageName", k.get("packageName"),
                    "logoUrl", k.get("logoUrl"), "price", k.get("price")))
                    : p[0].equals("d") ? obj("refType", 5, "disease", obj("diseaseSpeciesId", v[0], "diseaseSpeciesName", d.get("diseaseSpeciesName"),
                    "thumbnailImageName", d.get("thumbnailImageName")))
                    : p[0].equals("doc") ? obj("refType", 4, "doctor", doctor(seedItem("doctors", "doctorId", v[0])))
                    : p[0].equals("act") ? obj("refType", 7, "activityType", obj("activityTypeId", v[0], "merchantId", v[1]))
                    : obj("refType", 0, "linke", obj("imageUrl", v[0], "url", v.length > 1 ? v[1] : "")));
        }
        for (Object c : deep ? arr(n, "children") : new JSONArray()) out.addAll(details((JSONObject) c, true));
        return out;
    }

    JSONArray dict(String key) {
        JSONArray out = new JSONArray();
        for (Object o : seed.getJSONObject("dict").getJSONArray(key)) {
            JSONArray d = (JSONArray) o;
            out.add(obj("dictionaryId", d.get(0), "dictionaryValue", d.get(1), "dictionaryName", d.get(2)));
        }
        return out;
    }

    /** The name of a dictionary entry by id or value, or "". */
    String dictName(String key, Object idOrValue) {
        for (Object o : dict(key)) {
            JSONObject d = (JSONObject) o;
            if (d.get("dictionaryId").equals(idOrValue) || d.get("dictionaryValue").equals(idOrValue)) return d.getString("dictionaryName");
        }
        return "";
    }

    String areaName(Object id) {
        for (Object o : seed.getJSONArray("areas")) if (((JSONArray) o).get(0).equals(id)) return ((JSONArray) o).getString(1);
        return "";
    }

    private JSONObject disease(Req r) {
        JSONObject d = seedItem("diseases", "diseaseSpeciesId", r.b.get("diseaseSpeciesId"));
        if (d == null) throw new Fail("病种不存在");
        return d;
    }

    private List<JSONObject> doctorsOf(JSONObject disease) {
        return seed.getJSONArray("doctors").stream().map(o -> (JSONObject) o).filter(d -> d.getJSONArray("diseases").contains(disease.get("diseaseSpeciesId")))
                .map(d -> doctor(d).fluentPut("diseaseSpeciesId", disease.get("diseaseSpeciesId"))).collect(Collectors.toList());
    }

    JSONObject doctor(JSONObject d) {
        JSONObject out = with(d, "hospitalName", seedItem("hospitals", "hospitalId", d.get("hospitalId")).get("hospitalName"));
        out.remove("schedules");
        return out;
    }

    JSONObject product(Object sku) {
        JSONObject p = sku == null ? null : seedItem("products", "productSkuId", sku);
        if (p == null) throw new Fail("商品不存在");
        return p;
    }

    static boolean evaluation(JSONObject p, String evaluationSkuId) {
        return evaluationSkuId != null && evaluationSkuId.equals(p.getString("evaluationSkuId"));
    }

    /** Sale price, plus the evaluation price when its sku is chosen. */
    static double price(JSONObject p, String evaluationSkuId) {
        return p.getDoubleValue("salePrice") + (evaluation(p, evaluationSkuId) ? p.getDoubleValue("evaluationSalePrice") : 0);
    }

    /** The package with its product lines; the saving is the lines' full price less the package price. */
    JSONObject packageInfo(String id) {
        JSONObject k = id == null ? null : seedItem("packages", "packageId", id);
        if (k == null) throw new Fail("套餐不存在");
        JSONArray lines = new JSONArray();
        double full = 0;
        for (Object o : k.getJSONArray("items")) {
            JSONObject i = (JSONObject) o, p = product(i.get("sku"));
            full += p.getDoubleValue("salePrice") * i.getIntValue("count");
            lines.add(obj("handlerCode", i.get("handlerCode"), "merchantProductSkuId", p.get("productSkuId"), "count", i.get("count"),
                    "thumbnailUrl", p.get("thumbnailImageUrl"), "name", p.get("name"), "salePrice", p.get("salePrice"), "specification", p.get("specification")));
        }
        return obj("packageId", id, "packageName", k.get("packageName"), "logoUrl", k.get("logoUrl"), "price", k.get("price"),
                "packageDiscountsPrice", String.format(Locale.ROOT, "%.2f", full - k.getDoubleValue("price")), "packageProductList", lines);
    }
}
