package t5;

/**
 * Stand-in for the billing library's product callback. Flag 1: availability changed; 2: price
 * or purchase changed.
 */
public interface PurchaseListener {
    void onPurchaseUpdate(int flag, ProductInfo info);
}
