/*
 * An empty interface that declares no methods for implementers to provide.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface FeedbackHandler {

}
