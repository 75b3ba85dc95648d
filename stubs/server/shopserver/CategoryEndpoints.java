// Stand-in for the shop's server: goods categories.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CategoryEndpoints {

    static void register(ShopServer s) {
        s.on("goods", "goodsCategoryList", req -> {
            JsonObject result = new JsonObject();
            JsonArray category = new JsonArray();
            for (JsonObject c : children(req.data(), String.valueOf(req.intParam("parent_id", 0)))) {
                category.add(c);
            }
            result.add("category", category);
            JsonArray ads = HomeEndpoints.ads(req.data(), "category");
            if (ads.size() > 0) {
                result.add("adv", ads.get(0));
            }
            return result;
        });
        s.on("goods", "goodsSecAndThirdCategoryList", req -> {
            List<JsonObject> second = children(req.data(), String.valueOf(req.intParam("parent_id", 0)));
            for (JsonObject c : second) {
                JsonArray third = new JsonArray();
                for (JsonObject t : children(req.data(), c.get("id").getAsString())) {
                    third.add(t);
                }
                c.add("sub_category", third);
            }
            return second;
        });
    }

    static List<JsonObject> children(JsonObject data, String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("parent_id").getAsString().equals(parentId)) {
                list.add(e.getAsJsonObject().deepCopy());
            }
        }
        list.sort(Comparator.comparingInt(o -> o.get("sort_order").getAsInt()));
        return list;
    }
}
