package t5;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mainthread.MainThreadDispatcher;
import events.BillingStateEvent;

/**
 * Stand-in for the billing service: no store can be reached, so every product answers unavailable
 * and unpaid, and a purchase flow ends with nothing bought. Only a test's own call
 * (setPurchasedForTest) marks a product purchased.
 */
public class BillingManager {

    private static final int FLAG_ALL = 1 | 2;
    private static final BillingManager INSTANCE = new BillingManager();

    private final Map<String, ProductInfo> products = new HashMap<>();
    private final List<PurchaseListener> observer = new CopyOnWriteArrayList<>();

    /** A purchase record: state 0 means paid, 1 unpaid. */
    public static class PurchaseRecord {
        private final int state;

        PurchaseRecord(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public synchronized ProductInfo getProductInfo(String productId) {
        ProductInfo info = products.get(productId);
        if (info == null) {
            info = new ProductInfo(productId);
            products.put(productId, info);
        }
        return info;
    }

    public List<PurchaseListener> getObserver() {
        return observer;
    }

    /** Re-reads the products from the store; with none reachable they stay as they are. */
    public void refresh() {
        notifyProducts();
    }

    /** Starts the purchase of one product; with no store it ends unpaid and observers hear so. */
    public void launchPurchase(Activity activity, String productId) {
        notify(getProductInfo(productId));
    }

    /**
     * The record of the app's paid features: any purchased product unlocks them all, whatever the
     * feature asked for.
     */
    public synchronized PurchaseRecord getPurchaseRecord(Context context, int feature) {
        for (ProductInfo info : products.values()) {
            if (info.isPurchased()) {
                return new PurchaseRecord(0);
            }
        }
        return new PurchaseRecord(1);
    }

    /** For tests only: marks a product purchased or not, as a store would after a purchase. */
    public static void setPurchasedForTest(String productId, boolean purchased) {
        ProductInfo info = INSTANCE.getProductInfo(productId);
        if (info.purchased != purchased) {
            info.purchased = purchased;
            INSTANCE.notify(info);
            MainThreadDispatcher.getInstance().dispatch(new BillingStateEvent());
        }
    }

    private void notifyProducts() {
        List<ProductInfo> infos;
        synchronized (this) {
            infos = new java.util.ArrayList<>(products.values());
        }
        for (ProductInfo info : infos) {
            notify(info);
        }
    }

    private void notify(ProductInfo info) {
        for (PurchaseListener listener : observer) {
            listener.onPurchaseUpdate(FLAG_ALL, info);
        }
    }
}
