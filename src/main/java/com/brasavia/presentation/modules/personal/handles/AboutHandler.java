/*
 * An empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface AboutHandler {

}
