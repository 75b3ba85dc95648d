// Stand-in for the shop's server: home endpoints.
package shopserver;

class HomeEndpoints {
    static void register(ShopServer s) {
    }
}
