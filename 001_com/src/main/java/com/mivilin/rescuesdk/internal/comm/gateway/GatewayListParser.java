package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;

/**
 * This class implements parsing the list of web service gateways.
 */
public class GatewayListParser {
    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    /**
     * Parses gateway from string.
     * @param gatewayString
     *            Input string.
     * @return Parsed gateway.
     * @throws MalformedGatewayDescriptorException
     */
    private Gateway parseGateway(final String gatewayString) throws MalformedGatewayDescriptorException {
        // A row is "<weight> <host>", split on each single whitespace character. Two spaces yield
        // an empty part, and the row counts as malformed.
        String[] parts = gatewayString.split("\\s");

        if (parts.length != 2) {
            throw new MalformedGatewayDescriptorException();
        }

        // A non-numeric weight throws NumberFormatException, which the loop below does not catch.
        return new Gateway(parts[1], Integer.parseInt(parts[0]));
    }

    /**
     * Parse a list of web service gateways.
     *
     * @param gatewayUrlListResponse
     *            Gateway list response.
     * @return List of Gateway objects.
     */
    public List<Gateway> parseGateways(final String gatewayUrlListResponse) {
        if (gatewayUrlListResponse == null) {
            throw new IllegalArgumentException("gatewayUrlListResponse is null");
        }

        List<Gateway> gateways = new ArrayList<Gateway>();
        // With the limit of 64, at most 63 rows follow OK. With more lines, the last row holds the
        // rest of the text and fails to parse.
        List<String> rows = Arrays.asList(gatewayUrlListResponse.split("\\r?\\n", 64));

        // The status line must be exactly OK. Otherwise the result is an empty list.
        if ("OK".equals(rows.get(0))) {
            List<String> urls = rows.subList(1, rows.size());

            for (String url : urls) {
                // Empty rows, such as a trailing newline, are skipped. Malformed rows are logged
                // and dropped.
                if (!url.isEmpty()) {
                    try {
                        gateways.add(parseGateway(url));
                    } catch (MalformedGatewayDescriptorException e) {
                        logger.error("Failed to parse gateway address from {}", url);
                    }
                }
            }
        }

        return gateways;
    }
}
