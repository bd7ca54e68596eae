package appwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.prisario.appwall.GiftEntity;
import com.prisario.appwall.display.GiftActivity;

import app.gift.GiftQuery;
import observable.DataObservable;

/**
 * Stand-in for the app wall service: no gift source is reachable, so it holds no gift, its count
 * is 0 and its page (GiftActivity) shows an empty wall.
 */
public class AppWallManager extends DataObservable {

    private static final AppWallManager INSTANCE = new AppWallManager();
    private final GiftManager giftManager = new GiftManager();

    /** The gifts on the wall, none here. */
    public static class GiftManager {
        public GiftEntity queryGift(GiftQuery query) {
            return null;
        }
    }

    public static AppWallManager getInstance() {
        return INSTANCE;
    }

    public GiftManager getGiftManager() {
        return giftManager;
    }

    public int getCount() {
        return 0;
    }

    public void openAppWall(Context context) {
        Intent intent = new Intent(context, GiftActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void showAppWall(Activity activity) {
        openAppWall(activity);
    }
}
