/*
 * Checks the app's request layer against the JSON held in server.data(). Each test first builds
 * its expected values straight from that data, then makes a request with an Answer passed as both
 * listeners, awaits it, and compares the parsed result. The tests cover home blocks, the category
 * tree, requests refused without login, and login. The last test logs in before its message
 * requests, because the same requests are refused without it.
 */
package com.welderex.yo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.category.SPCategoryRequest;
import com.welderex.yo.http.home.SPHomeRequest;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.SPAutoBlock;
import com.welderex.yo.model.SPCategory;
import com.welderex.yo.model.person.SPMessageForType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The request layer against the stand-in server: envelopes, parsing, login and its refusals. */
public class RequestLayerTest extends ShopTestBase {

    /**
     * Copies the named array of server.data() into a list of objects; Gson throws if any element
     * is not an object.
     */
    private static List<JsonObject> data(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    @Test
    public void homeBlocksAreTheServersShownBlocksInOrder() {
        List<String> expected = new ArrayList<>();
        for (JsonObject b : data("home_blocks")) {
            // Type "11" blocks and blocks without an order are left out of the expectation. A
            // block of type "3" with order "2" becomes "3@2", which is compared by position with
            // the parsed blocks.
            if (!b.get("block_type").getAsString().equals("11") && b.has("order")) {
                expected.add(b.get("block_type").getAsString() + "@" + b.get("order").getAsString());
            }
        }
        Answer a = new Answer();
        SPHomeRequest.getBlockIndexData(a, a);
        List<String> shown = new ArrayList<>();
        for (SPAutoBlock b : (List<SPAutoBlock>) a.await().result) {
            shown.add(b.getBlockType() + "@" + b.getDivOrder());
        }
        assertEquals(expected, shown);
        // This assumes the server's first block is also the first shown block, so its first nav
        // title must match the first parsed block's first nav entry.
        JsonObject banner = data("home_blocks").get(0).getAsJsonArray("nav").get(0).getAsJsonObject();
        SPAutoBlock first = ((List<SPAutoBlock>) a.result).get(0);
        assertEquals(banner.get("title_name").getAsString(), first.getAutoNavList().get(0).getTitleName());
    }

    @Test
    public void categoriesComeWithTheirChildren() throws Exception {
        Answer top = new Answer();
        SPCategoryRequest.getCategory(0, top, top);
        // The top-level reply is an org.json object whose "categorys" entry holds the parsed list.
        List<SPCategory> tops = (List<SPCategory>) ((JSONObject) top.await().result).get("categorys");
        List<JsonObject> expected = new ArrayList<>();
        for (JsonObject c : data("categories")) {
            if (c.get("parent_id").getAsString().equals("0")) {
                expected.add(c);
            }
        }
        // Top categories are expected in ascending sort_order, so names are compared index by
        // index.
        expected.sort(Comparator.comparingInt(c -> c.get("sort_order").getAsInt()));
        assertEquals(expected.size(), tops.size());
        for (int i = 0; i < tops.size(); i++) {
            assertEquals(expected.get(i).get("name").getAsString(), tops.get(i).getName());
        }

        Answer sub = new Answer();
        SPCategoryRequest.goodsSecAndThirdCategoryList(tops.get(0).getId(), sub, sub);
        assertTrue(sub.await().result instanceof ArrayList);
        SPCategory second = ((List<SPCategory>) sub.result).get(0);
        int thirds = 0;
        for (JsonObject c : data("categories")) {
            // This counts the categories whose parent_id string equals the second-level id, e.g.
            // id 12 matches parent_id "12".
            thirds += c.get("parent_id").getAsString().equals(String.valueOf(second.getId())) ? 1 : 0;
        }
        // A count of zero would make the size check below pass trivially, so at least one child is
        // required.
        assertTrue(thirds > 0);
        assertEquals(thirds, second.getSubCategory().size());
    }

    @Test
    public void notLoggedInRequestsGetTheServersRefusal() {
        Answer count = new Answer();
        SPHomeRequest.getUserMessageNoReadCount(count, count);
        assertTrue(count.await().failed);
        // The refusal arrives as a failure with code -100 and this exact message, from both
        // endpoints.
        assertEquals(-100, count.code);
        assertEquals("请先登录", count.msg);
        Answer list = new Answer();
        SPUserRequest.getMessageNoticeForType(0, 1, list, list);
        assertEquals(-100, list.await().code);
        assertEquals("请先登录", list.msg);
    }

    @Test
    public void loginRefusesAWrongPasswordAndThenCarriesTheToken() {
        JsonObject user = data("users").get(0);
        Answer wrong = new Answer();
        SPUserRequest.doLogin(user.get("mobile").getAsString(), "wrong", wrong, wrong);
        assertTrue(wrong.await().failed);
        assertEquals("账号或密码错误", wrong.msg);
        // A rejected password must not leave the application marked as logged in.
        assertFalse(SPMobileApplication.getInstance().isLogined());

        String id = login(user.get("mobile").getAsString(), user.get("password").getAsString()).getUserID();
        List<String> titles = new ArrayList<>();
        int unread = 0;
        for (JsonObject m : data("messages")) {
            if (m.get("user_id").getAsString().equals(id)) {
                // Every unseen message adds to the unread count, whatever its category. Only
                // category 0 titles are expected in the list request below.
                unread += m.get("is_see").getAsInt() == 0 ? 1 : 0;
                if (m.get("category").getAsInt() == 0) {
                    titles.add(m.get("message_title").getAsString());
                }
            }
        }
        Answer count = new Answer();
        SPHomeRequest.getUserMessageNoReadCount(count, count);
        // The count must come back boxed as an Integer to equal the int total.
        assertEquals(unread, count.await().result);
        Answer list = new Answer();
        SPUserRequest.getMessageNoticeForType(0, 1, list, list);
        assertTrue(list.await().result instanceof ArrayList);
        List<String> got = new ArrayList<>();
        for (SPMessageForType m : (List<SPMessageForType>) list.result) {
            got.add(m.getMessage_title());
        }
        assertEquals(titles, got);
    }
}
