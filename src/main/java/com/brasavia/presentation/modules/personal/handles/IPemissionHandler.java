/*
 * An empty interface with no declared methods, so implementing it requires nothing.
 */
package com.brasavia.presentation.modules.personal.handles;

public interface IPemissionHandler {

}
