package pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import t5.BillingManager;
import t5.PurchaseListener;
import util.AppContext;

/**
 * Stand-in for the billing library's pro-state helper, over the billing stand-in (t5.BillingManager):
 * pro only when a paid product is owned, which the stand-in never reports; its own on/off setting
 * is kept in preferences.
 */
public class ProManager {

    public interface StateListener {
        void onStateChanged(ProState state);
    }

    private static final ProManager INSTANCE = new ProManager();

    public static ProManager getInstance() {
        return INSTANCE;
    }

    private ProState currentState() {
        return new ProState(BillingManager.getInstance().getPurchaseRecord(AppContext.getInstance().getContext(), 0).getState() == 0);
    }

    /** Tells the listener the state now and on every change, until the owner is destroyed. */
    public void addStateListener(LifecycleOwner owner, final StateListener listener) {
        final PurchaseListener purchaseListener = (flag, info) -> listener.onStateChanged(currentState());
        BillingManager.getInstance().getObserver().add(purchaseListener);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                BillingManager.getInstance().getObserver().remove(purchaseListener);
            }
        });
        listener.onStateChanged(currentState());
    }

    private SharedPreferences preferences() {
        return AppContext.getInstance().getContext().getSharedPreferences("pro_manager", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return preferences().getBoolean("enabled", false);
    }

    public void setEnabled(boolean enabled) {
        preferences().edit().putBoolean("enabled", enabled).apply();
    }

    /** Opens the app's purchase screen. */
    public void openSubscription(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.prisario.equalizer.activity.ActivityBillingPurchase"));
    }
}
