/*
 * A command message marked as a reply by setting method to "res".
 */
package com.brasavia.JustCast.channel;

public class Response extends CmdMessage {
  public Response(){
	  super();
	  this.method="res";
  }
}
