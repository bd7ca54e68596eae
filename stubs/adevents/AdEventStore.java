package adevents;

/**
 * Stand-in for the ad SDK's event log: no ad events happen without an ad network.
 */
public class AdEventStore {
}
