// Stand-in for the shop's server: user endpoints.
package shopserver;

class UserEndpoints {
    static void register(ShopServer s) {
    }
}
