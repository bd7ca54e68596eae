package t5;

/**
 * Stand-in for the billing library's product details. Without a store no product is available,
 * none has a price, and none is purchased.
 */
public class ProductInfo {

    private final String productId;
    boolean available;
    boolean purchased;
    String price = "";
    long priceMicros;
    String currencyCode = "";

    ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
