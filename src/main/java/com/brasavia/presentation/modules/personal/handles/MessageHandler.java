/*
 * An empty interface that declares no methods and asks nothing of implementers.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface MessageHandler {

}
