package com.brasavia.presentation.common.crash;

/** Exception when handler quit cockroach */
final class QuitCockroachException extends RuntimeException {
    /**
     * Unchecked, so it can be thrown from handler code without a throws clause.
     */
    public QuitCockroachException(String message) {
        super(message);
    }
}
