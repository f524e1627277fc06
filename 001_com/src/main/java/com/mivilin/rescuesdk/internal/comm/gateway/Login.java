package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;

/**
 * This class implements the GatewayLogin command.
 */
public class Login {
    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private LoginRequest request;
    /**
     * Seven days in milliseconds, sent as 604800 seconds in the TIMEOUT command.
     */
    private static int timeoutMillis = 604800000;

    /**
     * Class constructor.
     *
     * @param request
     *            Login request data.
     */
    public Login(final LoginRequest request) {
        this.request = request;
    }

    /**
     * Checks web service gateway login result.
     *
     * @param result
     *            Login response.
     * @throws GatewayLoginException
     */
    private void checkResponse(final String result)
            throws GatewayLoginException {
        // A null reply means the stream ended before any response arrived.
        if (result == null) {
            throw new GatewayLoginException();
        } else if (!result.equals("OK")) {
            String error;
            if (result.startsWith("ERROR:")) {
                // Strips the "ERROR:" prefix. Text without the prefix is matched as it is.
                error = result.substring(6);
            } else {
                error = result;
            }
            logger.error("Gateway login error: " + error);

            if (error.equals("DBERROR")) {
                throw new GatewayDbException();
            } else if (error.equals("GWFULL")) {
                throw new GatewayFullException();
            }

            // Any reply other than OK, DBERROR or GWFULL ends here.
            throw new GatewayLoginException();
        }
    }

    /**
     * Performs web service gateway login.
     *
     * @param connection
     *            Connection to web service gateway.
     * @throws GatewayLoginException
     *             if login fails.
     * @throws IOException
     *             on I/O errors.
     */
    public void login(final GatewayConnection connection)
            throws GatewayLoginException, IOException {
        // Runs inside open() before the receiver thread exists, so the reply line is read
        // directly. Any reply other than OK throws, and TIMEOUT is not sent.
        Writer writer = connection.getWriter();
        RescueInputStream reader = connection.getInputStream();

        // Send login request.
        writer.write(request.toString());
        writer.flush();

        // Check login response.
        checkResponse(reader.readLine());
        logger.info("Logged in to web gateway.");

        // Instruct gateway on how long we're willing to stay connected. The time we set is 7 days.
        writer.write("TIMEOUT " + Integer.toString(timeoutMillis / 1000) + "\n");
        writer.flush();
    }
}
