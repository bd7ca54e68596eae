package events;

/** The edge light's settings were put back to their defaults: panels show them again. */
public class ResetLightingEvent {
}
