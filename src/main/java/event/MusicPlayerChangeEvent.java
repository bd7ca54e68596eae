package event;

/**
 * Posted on the bus when the user picks another music player.
 */
public class MusicPlayerChangeEvent {
}
