package app.core;

import com.zenlelor.library.entity.EdgeEntity;

import java.util.List;

import app.ids.AppResourceIds;
import util.AppContext;

/**
 * Names for new edge colours: the edge-name format with the smallest number from 1 that no entity
 * of the list carries.
 */
public class EdgeNaming {
    public static String nextName(List list) {
        String format = AppContext.getInstance().getContext().getString(AppResourceIds.edgeNameFormat);
        for (int number = 1; ; number++) {
            String name = String.format(format, number);
            if (!contains(list, name)) {
                return name;
            }
        }
    }

    private static boolean contains(List list, String name) {
        if (list != null) {
            for (Object item : list) {
                if (name.equals(((EdgeEntity) item).getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
