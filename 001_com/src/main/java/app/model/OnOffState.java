/*
 * Two-state on/off value, with ON declared before OFF.
 */
package app.model;

public enum OnOffState {
    ON,
    OFF,
}
