package app.event;

/** A setting changed; screens that show settings read them again. */
public class SettingChangedEvent {
}
