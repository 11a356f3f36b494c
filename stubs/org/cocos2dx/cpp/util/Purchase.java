package org.cocos2dx.cpp.util;

/**
 * Play billing stand-in: one owned product.
 */
public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
