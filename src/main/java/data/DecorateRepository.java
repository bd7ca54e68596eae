/*
 * Builds the decoration list once and answers lookups on it: by id, the default first entry, and
 * where each category starts for a list grouped by category.
 */
package data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import model.DecorateInfo;

/**
 * The decorations, by category. Id 1001 is "no decoration", the default.
 */
public class DecorateRepository {
    /**
     * Filled on the first getAllDecorates call and then returned as the same list to every caller.
     */
    private static List<DecorateInfo> decorates;

    public static String[] getCategoryTitles(Context context) {
        return context.getResources().getStringArray(AppResourceIds.decorateCategories);
    }

    public static synchronized List<DecorateInfo> getAllDecorates() {
        if (decorates == null) {
            decorates = new ArrayList<>();
            decorates.add(new DecorateInfo(1001, 0, DrawableIds.decorateNone));
            int[][] categories = {
                    {DrawableIds.decorateStar, DrawableIds.decorateHeart},
                    {DrawableIds.decorateDot, DrawableIds.decorateRing},
            };
            // Ids follow list order: star 1002 and heart 1003 in category 0 with the 1001 entry,
            // dot 1004 and ring 1005 in category 1.
            int id = 1002;
            for (int category = 0; category < categories.length; category++) {
                for (int drawableId : categories[category]) {
                    decorates.add(new DecorateInfo(id++, category, drawableId));
                }
            }
        }
        return decorates;
    }

    public static DecorateInfo findById(int id) {
        for (DecorateInfo info : getAllDecorates()) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    public static DecorateInfo getDefaultDecorate() {
        return getAllDecorates().get(0);
    }

    /** The adapter position of each category's first decoration, by category. */
    public static int[] getCategoryStartPositions() {
        List<DecorateInfo> list = getAllDecorates();
        // Sized by the last entry's category, which depends on categories being added in rising
        // order; walking backwards leaves each slot with its smallest index, here [0, 3].
        int[] positions = new int[list.get(list.size() - 1).getCategory() + 1];
        for (int i = list.size() - 1; i >= 0; i--) {
            positions[list.get(i).getCategory()] = i;
        }
        return positions;
    }
}
