/*
 * Empty marker event; only its type carries meaning.
 */
package com.brasavia.presentation.common.rxevents;

public class LogoutEvent {
}
