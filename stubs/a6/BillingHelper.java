package a6;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import t5.ProductInfo;

/**
 * Stand-in for the billing library's page helpers: policy pages open in the browser (no local
 * copies ship), prices are formatted from the product's amount and currency.
 */
public class BillingHelper {

    public static void openPolicy(Activity activity, int titleRes, String fileName, String cnFileName, String url, String cnUrl) {
        boolean chinese = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chinese ? cnUrl : url)));
        } catch (ActivityNotFoundException e) {
            // no browser: nothing to open the page with
        }
    }

    /** The product's price times the given count, in its currency; empty while no price is known. */
    public static String formatPrice(ProductInfo info, int count) {
        String currencyCode = info.getCurrencyCode();
        if (currencyCode.isEmpty()) {
            return "";
        }
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        return format.format(info.getPriceMicros() * count / 1_000_000.0);
    }
}
