/*
 * Test helpers that change a running ShopServer's data directly. coupons hands a user extra
 * coupons through the same reward path an award uses, and the other two rewrite or empty the wheel
 * awards in the server's seed JSON. The seed is edited in place, so these edits belong before the
 * app asks for the wheel.
 */
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Test support: gives a stand-in user more than the seed holds, as earned awards would, and
 * changes the wheel's award set as the shop may.
 */
public final class Grants {

    private Grants() {
    }

    /** Gives the user of the phone n more coupons of the catalogue coupon id, as an award does. */
    public static void coupons(ShopServer server, String phone, String couponId, int n) {
        // One award object naming the coupon id, reused for all n rewards.
        JsonObject award = new JsonObject();
        award.addProperty("couponId", couponId);
        // Every account with that phone is rewarded n times; a phone with no account changes
        // nothing, and an n of zero or less adds no coupon.
        for (ShopServer.Account a : server.accounts) {
            if (phone.equals(ShopServer.str(a.info, "phone"))) {
                for (int i = 0; i < n; i++) {
                    Endpoints.reward(server, a, "coupon", "1", award);
                }
            }
        }
    }

    /** Gives every award of the wheel a new id, as a changed award set does. */
    public static void renumberWheel(ShopServer server) {
        for (JsonElement e : server.seed.getAsJsonObject("roulette").getAsJsonArray("awards")) {
            // Each id grows by 100 in place, for example id 3 becomes 103, so award ids read
            // before this call match none afterwards.
            e.getAsJsonObject().addProperty("id", e.getAsJsonObject().get("id").getAsInt() + 100);
        }
    }

    /** Leaves the wheel without awards. */
    public static void emptyWheel(ShopServer server) {
        // Puts a new empty array in place of the old one, which itself is left unchanged.
        server.seed.getAsJsonObject("roulette").add("awards", new JsonArray());
    }
}
