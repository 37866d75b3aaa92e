package com.brasavia.JustCast.channel;

import android.content.Context;

import com.brasavia.JustCast.constants.CastParam;

/**
 * UDP command channel between phone and sink PC: the same broadcast channel as discovery, sending
 * and receiving on BROADCAST_CMD_SEND_PORT (the PC's notices: pcexit, pcexitvideo, online,
 * startcastsuc).
 */
public class CmdChannel extends BonjourChannel {

    public CmdChannel(Context ctx) {
        super(ctx, CastParam.BROADCAST_CMD_SEND_PORT, CastParam.BROADCAST_CMD_SEND_PORT);
    }
}
