/*
 * Pairs a cast state with a string payload; the state can be replaced after construction, but the
 * payload is fixed.
 */
package com.brasavia.JustCast.constants;

import com.brasavia.JustCast.RealCastService;

public class CastEvent {
	
	public RealCastService.CastState state;
	public final String data;
	
	public CastEvent(RealCastService.CastState itype,String data)
	{
		state = itype;
		this.data = data;
	}

	public RealCastService.CastState getState() {
		return state;
	}

	public void setState(RealCastService.CastState state) {
		this.state = state;
	}

	public String getData() {
		return data;
	}

	

}
