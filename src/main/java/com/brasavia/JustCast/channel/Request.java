/*
 * A command message marked as a request by setting method to "req".
 */
package com.brasavia.JustCast.channel;

public class Request extends CmdMessage {
	public Request(){
		super();
		this.method="req";
	}
}
