package com.garvimex.tools;

/**
 * Boost settings (Wi-Fi, Bluetooth, Sound, etc) of the device to extend battery life.
 *
 * <h3>Status of Boost operations is kept using {@link BatteryBoost.Status}</h3>
 * <p>States are:
 * <ul>
 * <li>{@link BatteryBoost.Status#BOOSTING} - boost procedure is processing.</li>
 * <li>{@link BatteryBoost.Status#BOOSTED} - all boost procedures are complete.</li>
 * <li>{@link BatteryBoost.Status#UNBOOSTING} - unboost procedure is processing.</li>
 * <li>{@link BatteryBoost.Status#UNBOOSTED} - all unboost procedures are complete.</li>
 * </ul></p>
 * <p>Each internal object should return its actual status through {@link BatteryBoost#getStatus()}.</p>
 *
 * <h3>State of internal Boost objects</h3>
 * <p>State of internal objects of Boost depends on their type.</p>
 * <p>Use {@link BatteryBoost#getState()} method to get described data.</p>
 * <p>States are:
 * <ul>
 * <li><b>Boostable object:</b> Bluetooth, Wi-Fi and Silent Mode use {@link BatteryBoost.Status}.
 * <li><b>Boostable int object:</b> Screen Brightness stores a pair of {@link BatteryBoost.Status} and an integer brightness value.
 * <li><b>Boostable long object:</b> Screen Timeout stores a pair of {@link BatteryBoost.Status} and a long value in milliseconds after which the screen locks.
 * </ul></p>
 */
public interface BatteryBoost<T> {
    /**
     * Perform boost procedure.
     * <p>Procedure updates the Boost object in order to apply some settings, depending on implementation.
     * Result could be applied or not applied depending on current state of settings of android device.
     * Method must mutate status of Boost object into: {@link BatteryBoost.Status#BOOSTED}.</p>
     * <p>State of internal objects is later used for unboosting procedure, to roll them back into
     * the state before boost procedure was executed.</p>
     */
    void boost();

    /**
     * Perform recovering of internal state into the state before Boost procedure.
     * <p>Method must mutate status of Boost object into: {@link BatteryBoost.Status#UNBOOSTED}.</p>
     * <p>Result could be applied or not applied depending on current state of settings of android device.</p>
     */
    void unboost();

    /**
     * Return current status of internal boost object.
     *
     * @return Return current status of internal boost object.
     */
    Status getStatus();

    /**
     * Return current state of internal boost object.
     * Data could be various depending on current implementation.
     *
     * @return Return current state of internal boost object.
     */
    T getState();

    /**
     * @see BatteryBoost#getStatus()
     */
    enum Status {
        /**
         * BOOSTING and UNBOOSTING are transient states that hold only while a procedure runs.
         * boost() must leave the object BOOSTED and unboost() must leave it UNBOOSTED, so a caller
         * that still sees a transient value knows a procedure has not finished. Brightness and
         * timeout objects report this status paired with their saved value, so the same rule
         * applies to the first element of their Pair.
         */
        BOOSTING, BOOSTED, UNBOOSTING, UNBOOSTED
    }
}
