package task;

/**
 * Tasks that carry a name, so that a pending one can be told apart.
 */
public class TaskUtils {

    public abstract static class NamedTask implements Runnable {

        private final String name;

        public NamedTask(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
