// Stand-in for the shop's server: category endpoints.
package shopserver;

class CategoryEndpoints {
    static void register(ShopServer s) {
    }
}
