/*
 * Expands a product's SKU map, whose keys are attribute values joined by semicolons, into a lookup
 * that also holds every partial combination. Each partial key gets its own bean with the summed
 * stock of all SKUs containing it and the price of the last SKU merged into it. This lets stock be
 * checked before every attribute is picked.
 */
package com.quaberen.app.module.discovery.util;

import android.text.TextUtils;

import com.quaberen.app.model.bean.discovery.product.DiscoveryProductSkuItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SkuUtil {

    /**
     * 把商品SKU信息变换成包含所有可能情况的Map
     */
    public static Map<String, DiscoveryProductSkuItemBean> skuCollection(
            Map<String, DiscoveryProductSkuItemBean> product_skus) {
        HashMap<String, DiscoveryProductSkuItemBean> resultSkuCollection =
                new HashMap<String, DiscoveryProductSkuItemBean>();
        // Example: "a;x" with stock 2 and "a;y" with stock 3 give "a" 5, "x" 2 and "y" 3, plus
        // both full keys. Subset keys keep their values in the original order, so lookups must
        // join values in that same order.
        for (String key : product_skus.keySet()) {
            DiscoveryProductSkuItemBean sku = product_skus.get(key);
            String[] arr = key.split(";");
            ArrayList<ArrayList<String>> subsets = getSubsets(arr);
            for (int i = 0; i < subsets.size(); i++) {
                mergeSku(resultSkuCollection, subsets.get(i), sku);
            }
            // A key with only one value has no proper subsets, so this is the only entry it adds.
            resultSkuCollection.put(TextUtils.join(";", arr), sku);
        }

        return resultSkuCollection;
    }

    /**
     * 得到数组中的所有非空真子集
     */
    private static ArrayList<ArrayList<String>> getSubsets(String[] ones) {
        ArrayList<ArrayList<String>> subsets = null;
        if (ones != null && ones.length > 0) {
            int max = ones.length;
            subsets = new ArrayList<ArrayList<String>>();
            // Sizes run from 1 to length-1, so the empty set and the whole key are left out;
            // skuCollection adds the whole key itself.
            for (int i = 1; i < max; i++) {
                ArrayList<Integer[]> list = getBitMasks(max, i);
                for (int j = 0; j < list.size(); j++) {
                    Integer[] mask = list.get(j);
                    ArrayList<String> sub = new ArrayList<String>();
                    for (int k = 0; k < mask.length; k++) {
                        // A 1 at position k selects ones[k], so each subset lists its values in
                        // the array's order.
                        if (mask[k] == 1) {
                            sub.add(ones[k]);
                        }
                    }
                    subsets.add(sub);
                }
            }
        }
        return subsets;
    }

    // 这里返回的list必须是长度为length的List或者是空
    private static ArrayList<Integer[]> getBitMasks(int length, int k) {
        // k must be below length. With every bit set there is no "10" pair, so the while loop
        // below would never end; getSubsets only passes k < length.
        if (k <= 0) {
            return new ArrayList<Integer[]>();
        }
        ArrayList<Integer[]> masks = new ArrayList<Integer[]>();
        Integer[] bits = new Integer[length];
        for (int i = 0; i < length; i++) {
            bits[i] = i < k ? 1 : 0;
        }
        // The first mask has all k ones on the left. For length=3, k=2 the masks come out as 110,
        // 101, 011, which is C(length,k) in total.
        masks.add(bits.clone());

        // 每次把第一个"10"换成"01"，并把它左边的1都移到最左边，直到所有1都在最右边
        boolean hasNext = true;
        while (hasNext) {
            // onesSeen counts the 1s left of the first "10" pair, which are then packed to the far
            // left so the next combination in sequence is produced.
            int onesSeen = 0;
            for (int i = 0; i < length - 1; i++) {
                if (bits[i] == 1 && bits[i + 1] == 0) {
                    for (int j = 0; j < i; j++) {
                        bits[j] = j < onesSeen ? 1 : 0;
                    }
                    bits[i] = 0;
                    bits[i + 1] = 1;
                    Integer[] mask = bits.clone();
                    masks.add(mask);
                    String maskText = TextUtils.join("", mask);
                    // Stops once the last k positions are all 1s, the final combination;
                    // TextUtils.join turns the Integer array into a digit string such as "011".
                    if (!maskText.substring((length - k)).contains("0")) {
                        hasNext = false;
                    }
                    break;
                }
                if (bits[i] == 1) {
                    onesSeen++;
                }
            }
        }
        return masks;
    }

    private static void mergeSku(HashMap<String, DiscoveryProductSkuItemBean> resultSkuCollection,
                                 ArrayList<String> keys,
                                 DiscoveryProductSkuItemBean sku) {
        String key = TextUtils.join(";", keys);

        // An existing partial key gains this SKU's stock and takes its price, so the stored price
        // is that of the last SKU processed for it.
        if (resultSkuCollection.keySet().contains(key)) {
            resultSkuCollection.get(key).setStock(resultSkuCollection.get(key).getStock() + sku.getStock());
            resultSkuCollection.get(key).setPrice(sku.getPrice());
        } else {
            // A separate bean is created so that stock added later goes into this entry rather
            // than into the SKU's own bean.
            DiscoveryProductSkuItemBean newSku = new DiscoveryProductSkuItemBean();
            newSku.stock = sku.stock;
            newSku.price = sku.price;
            resultSkuCollection.put(key, newSku);
        }

    }
}
