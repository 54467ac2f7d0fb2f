package shop;

import com.google.gson.JsonObject;

/** Test support: gives a stand-in user more than the seed holds, as earned awards would. */
public final class Grants {

    private Grants() {
    }

    /** Gives the user of the phone n more coupons of the catalogue coupon id, as an award does. */
    public static void coupons(ShopServer server, String phone, String couponId, int n) {
        JsonObject award = new JsonObject();
        award.addProperty("couponId", couponId);
        for (ShopServer.Account a : server.accounts) {
            if (phone.equals(ShopServer.str(a.info, "phone"))) {
                for (int i = 0; i < n; i++) {
                    Endpoints.reward(server, a, "coupon", "1", award);
                }
            }
        }
    }
}
