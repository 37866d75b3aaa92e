/*
 * Unchecked exception that carries only a message and is visible only inside the crash package.
 */
package com.brasavia.commonmodule.common.crash;

/**
 * 用来标记退出CrashHandler
 */
final class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String msg) {
		super(msg);
	}
}
