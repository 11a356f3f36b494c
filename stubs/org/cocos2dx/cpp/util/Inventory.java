package org.cocos2dx.cpp.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Play billing stand-in: the products owned and not yet consumed.
 */
public class Inventory {

    final Set<String> skus = new HashSet<String>();

    public Purchase getPurchase(String sku) {
        return skus.contains(sku) ? new Purchase(sku) : null;
    }
}
