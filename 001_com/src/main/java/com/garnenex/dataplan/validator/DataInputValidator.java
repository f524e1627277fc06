package com.garnenex.dataplan.validator;

import com.garnenex.base.util.Either;
import com.garnenex.dataplan.model.DataInput;

/**
 * Checks the data plan's amounts; the right value is the amount in bytes.
 */
public interface DataInputValidator {
    Either<DataInput.InputError, Long> validateUsage(DataInput input);

    Either<DataInput.InputError, Long> validateLimit(DataInput input);
}
