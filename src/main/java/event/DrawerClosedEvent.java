package event;

/** Posted by EqualizerActivity when its side drawer has closed. */
public class DrawerClosedEvent {
}
