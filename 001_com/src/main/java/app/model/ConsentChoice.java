/*
 * Three possible answers to a consent prompt: agree, disagree or cancel.
 */
package app.model;

public enum ConsentChoice {
    AGREE,
    DISAGREE,
    CANCEL,
}
