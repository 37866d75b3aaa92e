/*
 * Five severities that MyLogUtil.log maps onto its matching output methods.
 */
package com.brasavia.utils;

public enum LogLevel {
    VERBOSE,
    INFO,
    DEBUG,
    WARN,
    ERROR
}
