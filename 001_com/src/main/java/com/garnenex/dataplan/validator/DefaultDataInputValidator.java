package com.garnenex.dataplan.validator;

import com.garnenex.base.util.Either;
import com.garnenex.dataplan.model.DataInput;

/**
 * Amounts are decimal numbers of the chosen unit. The usage so far may be zero; the plan's limit
 * must be more than zero.
 */
public class DefaultDataInputValidator implements DataInputValidator {

    @Override
    public Either<DataInput.InputError, Long> validateUsage(DataInput input) {
        return toBytes(input, true);
    }

    @Override
    public Either<DataInput.InputError, Long> validateLimit(DataInput input) {
        return toBytes(input, false);
    }

    private static Either<DataInput.InputError, Long> toBytes(DataInput input, boolean zeroAllowed) {
        if (input.text == null || input.text.isEmpty()) {
            return Either.left(DataInput.InputError.EMPTY);
        }
        double amount;
        try {
            amount = Double.parseDouble(input.text);
        } catch (NumberFormatException e) {
            return Either.left(DataInput.InputError.INVALID);
        }
        if (Double.isNaN(amount) || Double.isInfinite(amount) || amount < 0 || (!zeroAllowed && amount == 0)) {
            return Either.left(DataInput.InputError.INVALID);
        }
        return Either.right(Math.round(amount * input.unit.getValue()));
    }
}
