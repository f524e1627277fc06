package com.garvimex.tools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvimex.tools.data.SpeedTestResult;

import java.util.List;

/**
 * Wrapper class around running a SpeedTest.<br/>
 *
 * <h2>Steps to make and run a SpeedTest</h2>
 * First, set a callback with {@link #setCallback(Callback)} that will be notified of SpeedTest flow.
 * <ul>
 *     <li>{@link Connection} is used to represent a Connection that SpeedTest can be performed on.</li>
 *     <li>{@link Error} is used to communicate real time execution errors that occurred.</li>
 *     <li>{@link Callback} is passed information during running SpeedTest. SpeedTest flow is broken into phases, each defined by a callback method.</li>
 * </ul>
 *
 * <p>
 * Second, set up the network communication necessary to run your SpeedTest. To establish SpeedTest on a type of network, see {@link Connection.Type}.
 * </p>
 *
 * <p>
 * Third, start your SpeedTest with {@link #start()}.
 * </p>
 *
 * <p>
 * Optionally:<br/>
 * <ul>
 *     <li>Use {@link #getConnectionCapabilities()} to retrieve what connections you can make.</li>
 *     <li>Use {@link #requestResults()} to retrieve success SpeedTest {@link SpeedTestResult}s. Results are passed to {@link Callback#onResultsFetched(List)}</li>
 *     <li>Use {@link #stop()} to stop the SpeedTest.</li>
 *     <li>Use {@link #isRunning()} to see if the test is running.</li>
 * </ul>
 *
 */
public interface SpeedTestApi {

    /**
     * Used to communicate real time network switch SpeedTest errors that occurred.
     *
     */
    enum Error {
        /**
         * Reported through Callback.onError during a run. This is separate from Connection.Error,
         * which travels with onConnectionChanged instead.
         */
        TEST_FAILED,
        NETWORK_CHANGED,
        NETWORK_CHANGE_REQUESTED,
        NOT_LISTENING_TO_NETWORK,
        NO_NETWORK_CONNECTION,
    }

    /**
     * SpeedTest are performed on a network connection. That way at the end of the SpeedTest, it knows what network the results are for.
     */
    interface Connection {

        /**
         * Passed as the second argument of Callback.onConnectionChanged. That argument is marked
         * nullable, so handlers must accept a connection change that carries no error.
         */
        enum Error {
            CONNECT,
            ENABLE,
            SERVER,
            NETWORK_AVAILABILITY
        }

        /**
         * Use this to represent the Connection SpeedTest runs on.
         */
        enum Type {
            /**
             * Used both for the entries of getConnectionCapabilities() and for the type reported
             * to onConnectionChanged. A type missing from the capabilities list is explained
             * through the error callbacks rather than by an exception.
             */
            WIFI,
            CELLULAR,
            NONE
        }
    }


    /**
     * Pass info of running SpeedTest. SpeedTest flow is broken into phases, each defined by a callback.
     *
     */
    interface Callback {

        /**
         * Begin SpeedTest.
         * Used to post "pinging" state to UI, could also be used to queue up an animation.
         */
        void onPingProgress(float progress);

        /**
         * Begin testing our download speed.
         */
        void onDownloadProgress(float progress);

        /**
         * Begin testing our upload speed.
         *
         */
        void onUploadProgress(float progress);

        /**
         * Called when the SpeedTest has completed.
         *
         * @param avgDownloadRateInMBytesPerSec Average measured download rate.
         * @param avgUploadRateInMBytesPerSec   Average measured upload rate.
         */
        void onComplete(float avgDownloadRateInMBytesPerSec, float avgUploadRateInMBytesPerSec, float transferRateMBituesInMBytesPec);

        /**
         * Error occurred during requested SpeedTest.
         */
        void onError(SpeedTestApi.Error error);

        /**
         * Results fetched from {@link SpeedTestApi#requestResults()}.
         *
         * @param speedTestResults Encapsulates SpeedTest network results.
         */
        void onResultsFetched(List<SpeedTestResult> speedTestResults);

        /**
         * Called whenever device's network connection changes.
         *
         * @param connectionType the new type of network we're attached to
         */
        void onConnectionChanged(Connection.Type connectionType, @Nullable Connection.Error error, String message);
    }

    /**
     * Register callback that will be notified of SpeedTest flow.
     *
     * @param callback object that will be notified of SpeedTest flow.
     */
    void setCallback(Callback callback);

    /**
     * Begin running SpeedTest.
     */
    void start();

    /**
     * Stop running SpeedTest.
     */
    void stop();

    /**
     * @return - true if SpeedTest is running
     */
    boolean isRunning();

    /**
     * @return - a list of connections devices is able to make.<br/>
     * <p>
     * Whether we can make a connection is dictated by a combination of permission, feature, and the user's settings.<br/>
     * <p>
     * If a Connection isn't in returned list, refer to {@link Callback#onError(Error)}
     */
    @NonNull
    List<Connection.Type> getConnectionCapabilities();

    /**
     * Request SpeedTest data set stored on device.
     * <p>
     * Results will be passed to {@link Callback#onResultsFetched(List)}.
     */
    void requestResults();

    /**
     * Request a Wi-Fi Connection.
     * To stop listening for network changes, make sure to call {@link #unregisterFromNetworkChanges()} once connection is no longer needed.
     */
    void requestWifi();

    /**
     * Request a Cellular Connection.
     * To stop listening for network changes, make sure to call {@link #unregisterFromNetworkChanges()} once connection is no longer needed.
     */
    void requestCellular();

    /**
     * Begins listening for network switches, which is what produces onConnectionChanged calls.
     * requestWifi and requestCellular start listening in the same way.
     */
    void registerForNetworkChanges();

    /**
     * Counterpart to registerForNetworkChanges and to the listening started by requestWifi or
     * requestCellular. Call it once the connection is no longer needed.
     */
    void unregisterFromNetworkChanges();
}
