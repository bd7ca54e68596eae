package event;

/** The floating ball was dropped on its remove target: the floating booster is off. */
public class ReleaseEvent {
}
