/*
 * Collects success or failure from several steps. merge and addFailure fold in other outcomes, and
 * once a Result is FAILED it never returns to SUCCEEDED.
 */
package com.garnenex.base.util;

import java.util.ArrayList;
import java.util.List;

public class Result {
    enum Status {SUCCEEDED, FAILED}

    private Status status;
    /**
     * Stays null until the first failure is recorded, so a successful Result carries no list.
     */
    private List<Exception> exceptions;

    public Result() {
        status = Status.SUCCEEDED;
    }

    public static Result success() {
        return new Result();
    }

    public static Result failure(Exception e) {
        final Result result = new Result();
        result.status = Status.FAILED;
        result.exceptions = new ArrayList<Exception>();
        result.exceptions.add(e);
        return result;
    }

    /**
     * Mutates and returns this. Merging a successful Result changes nothing; merging a failed one
     * copies its exceptions in.
     */
    public Result merge(final Result mergeWith) {
        if(mergeWith.status == Status.FAILED) {
            this.status = Status.FAILED;

            if(exceptions == null) {
                exceptions = new ArrayList<Exception>();
            }

            exceptions.addAll(mergeWith.exceptions);
        }

        return this;
    }

    /**
     * Only a left Either counts: its exception is appended, and a right value is ignored.
     */
    public <T> Result addFailure(final Either<? extends Exception, T> exceptionResponse) {
        if(exceptionResponse.isLeft()) {
            status = Status.FAILED;

            if(exceptions == null) {
                exceptions = new ArrayList<Exception>();
            }

            exceptions.add(exceptionResponse.getLeftValue());
        }

        return this;
    }

    public boolean isSuccess() {
        return status == Status.SUCCEEDED;
    }
}
