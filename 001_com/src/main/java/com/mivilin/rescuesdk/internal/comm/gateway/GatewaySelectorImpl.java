package com.mivilin.rescuesdk.internal.comm.gateway;

import com.google.inject.Inject;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * This class implements a gateway selection algorithm.
 */
public class GatewaySelectorImpl implements GatewaySelector {
    private Random random;

    /**
     * Class constructor.
     *
     * @param random
     *            Random generator to use for choosing the gateway.
     */
    @Inject
    public GatewaySelectorImpl(final Random random) {
        this.random = random;
    }

    /*
     * Computes the total weight of a list of gateways.
     *
     * @param gateways
     *            List of gateways.
     * @return Sum of weights.
     */
    private int totalWeight(final List<Gateway> gateways) {
        int sum = 0;

        for (Gateway gateway : gateways) {
            sum += gateway.getWeight();
        }

        return sum;
    }

    @Override
    public Gateway select(final List<Gateway> gateways) throws NoAvailableGatewayException {
        Gateway chosen;

        if (gateways == null || gateways.isEmpty()) {
            throw new NoAvailableGatewayException();
        }

        // Weighted draw from [0, sum). A total of 0 makes nextInt throw IllegalArgumentException.
        int sum = totalWeight(gateways);
        int randomValue = random.nextInt(sum);

        Iterator<Gateway> gatewayIterator = gateways.listIterator();
        chosen = gatewayIterator.next();

        // Weights 1 and 3 give sum 4. A draw of 0 picks the first and 1 to 3 pick the second, a
        // 25/75 split. If the list runs out, the last entry is returned.
        while (chosen.getWeight() <= randomValue && gatewayIterator.hasNext()) {
            randomValue -= chosen.getWeight();
            chosen = gatewayIterator.next();
        }

        return chosen;
    }
}
