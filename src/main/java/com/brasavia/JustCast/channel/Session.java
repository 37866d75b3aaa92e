/*
 * Pairs one request with its response under a single message id; initMessage files each message by
 * its method value.
 */
package com.brasavia.JustCast.channel;

public class Session {
	private Request req;
	private Response rsp;
	private int id;

	/**
	 * The id is read from the stored request, so a request must be filed first.
	 */
	public int getId() {
		return req.getId();
	}

	public Request getReq() {
		return req;
	}

	public Response getRsp() {
		return rsp;
	}

	public void initMessage(CmdMessage message){
		if(message.getMethod()=="req"){
			req=(Request)message;
		}else{
			rsp=(Response)message;
		}
	}
}
