package events;

/**
 * Posted on the bus when the purchase state of a product changes.
 */
public class BillingStateEvent {
}
