// Stand-in for the HMS IAP owned-purchases query; the price type is ignored (not the real SDK).
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }
}
