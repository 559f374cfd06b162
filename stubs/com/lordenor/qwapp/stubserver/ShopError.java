// Small working replacement of the shop server (part of ShopServer): a refused request.
package com.lordenor.qwapp.stubserver;

/**
 * A request the shop refuses. HTTP status 200 means an API error: the envelope says status 0
 * and carries the message. Any other HTTP status is sent as such (the client sees a network error).
 */
class ShopError extends Exception {
    final int httpStatus;

    ShopError(int httpStatus, String message) {
        super(message);
        this.httpStatus = httpStatus;
    }

    static ShopError api(String message) {
        return new ShopError(200, message);
    }

    static ShopError notFound(String what) {
        return new ShopError(404, what + " not found");
    }

    static ShopError notLoggedIn() {
        return new ShopError(401, "not logged in");
    }
}
