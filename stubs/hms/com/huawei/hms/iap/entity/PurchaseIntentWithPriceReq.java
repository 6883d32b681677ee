// Stand-in for the HMS IAP priced purchase request: keeps product, name, amount and payload, ignores the rest (not the real SDK).
package com.huawei.hms.iap.entity;

/**
 * Keeps product id, name, amount and payload; the other five setters drop their values, unlike
 * HMS, which keeps them.
 */
public class PurchaseIntentWithPriceReq {
    private String productId;
    private String productName;
    private String amount;
    private String developerPayload;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPriceType(int priceType) {
    }

    public void setSdkChannel(String sdkChannel) {
    }

    public void setCountry(String country) {
    }

    public void setCurrency(String currency) {
    }

    public void setServiceCatalog(String serviceCatalog) {
    }
}
