/*
 * A single Robolectric test takes EdgeManager and EdgeDao through add, rename, reorder and delete.
 * After each step it checks both the rows read back from EdgeDao and the manager's in-memory
 * answers. It starts from two seeded edges, so the added edge becomes the third row.
 */
package edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlelor.library.entity.EdgeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.core.EdgeNaming;
import data.EdgeDao;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class EdgeManagerTest {

    @Test
    public void addRenameReorderDeletePersist() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        EdgeManager manager = EdgeManager.getInstance();
        List<EdgeEntity> seeded = manager.getEdgeList();
        assertEquals(2, seeded.size());

        EdgeEntity added = new EdgeEntity();
        added.setColor(0xFF00FF00);
        // EdgeNaming.nextName derives the new name from the seeded list; with two seeded edges the
        // test expects "Color 3".
        added.setName(EdgeNaming.nextName(seeded));
        manager.addEdge(added);
        List<EdgeEntity> stored = EdgeDao.getInstance().queryEdges();
        assertEquals(3, stored.size());
        assertEquals("Color 3", stored.get(2).getName());
        // Also checks that a seeded name is still known to the manager after the add.
        assertTrue(manager.containsName("Color 1"));

        added.setName("Green");
        manager.updateEdge(added);
        assertEquals("Green", EdgeDao.getInstance().queryEdges().get(2).getName());

        // the order DordaVoFragment.onItemMove writes: swap, renumber, save
        Collections.swap(stored, 1, 2);
        // Orders are 1-based: after the swap, indices 0 to 2 get orders 1, 2 and 3, so the green
        // edge now at index 1 gets order 2.
        for (int i = 0; i < stored.size(); i++) {
            stored.get(i).setOrder(i + 1);
        }
        // The new sort is written through the DAO and the same list is handed to the manager, so
        // the stored rows and getColors must agree at index 1.
        EdgeDao.getInstance().updateSort(stored);
        manager.setEdges(stored);
        assertEquals(0xFF00FF00, EdgeDao.getInstance().queryEdges().get(1).getColor());
        assertEquals(0xFF00FF00, manager.getColors()[1]);

        // After deletion two rows remain, and the renamed "Green" must be gone from the manager.
        manager.deleteEdge(added);
        List<EdgeEntity> left = EdgeDao.getInstance().queryEdges();
        assertEquals(2, left.size());
        assertFalse(manager.containsName("Green"));
    }
}
