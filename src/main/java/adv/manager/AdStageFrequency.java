/*
 * Enum with two constants naming a high and a low stage ad frequency.
 */
package adv.manager;

public enum AdStageFrequency {
    STAGE_AD_FREQUENCY_HIGH,
    STAGE_AD_FREQUENCY_LOW
}
