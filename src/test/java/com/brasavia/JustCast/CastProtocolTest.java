/*
 * Robolectric tests for two behaviours of the casting code: how HttpConversation turns sink
 * replies into EventBus events, and how WifiDisplayManager reads the active display state out of a
 * platform status string. The first test drives the conversation through Channel, which keeps its
 * listeners and feeds replies to them by hand, and collects what is posted in Events.
 */
package com.brasavia.JustCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brasavia.JustCast.channel.HttpConversation;
import com.brasavia.JustCast.channel.UDPChannel;
import com.brasavia.JustCast.channel.VideoChannelFactory;
import com.brasavia.JustCast.constants.MessageEvent;
import com.brasavia.JustCast.wifi.WifiDisplayManager;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the casting jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CastProtocolTest {

    @Test
    public void aSinkReplyCountsOnlyOnceAndOnlyForTheRequestWithItsId() {
        Channel chn = new Channel();
        HttpConversation conv = new HttpConversation(chn);
        conv.listen();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Unregistering in finally keeps this subscriber off the shared default bus even when an
        // assertion fails.
        try {
            conv.sendStartSinkMsg("deskshare-1");

            // This reply's id is not matched, so nothing may be posted.
            chn.reply("{\"res\":\"startcast\",\"id\":499999999,\"data\":{\"data\":\"received\"}}");
            assertTrue(events.types.isEmpty());
            chn.reply("{\"res\":\"startcast\",\"id\":500000000,\"data\":{\"data\":\"received\"}}");
            // The same reply delivered twice must still produce a single event.
            chn.reply("{\"res\":\"startcast\",\"id\":500000000,\"data\":{\"data\":\"received\"}}");
            assertEquals(1, events.types.size());
            assertEquals(MessageEvent.MessageType.SinkStartSuccess, events.types.get(0));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void theMiracastStatusIsReadFromThePlatformsStatusText() {
        android.hardware.display.WifiDisplay tv = new android.hardware.display.WifiDisplay(
                "00:11:22:33:44:55", "Classroom TV", null, true, true, false);
        String text = new android.hardware.display.WifiDisplayStatus(1, 0, 2, tv,
                new android.hardware.display.WifiDisplay[]{tv}, null).toString();
        // The platform's own toString builds the text, so parse is checked against the format the
        // platform prints, and it must read back 2.
        assertEquals(2, new WifiDisplayManager(null).parse(text).getActiveDisplayState());
    }

    /** A channel whose replies the test hands in. */
    static class Channel implements VideoChannelFactory.MessageChannelInteface {
        final List<UDPChannel.CallbackListener> listeners = new ArrayList<>();

        void reply(String json) {
            for (UDPChannel.CallbackListener l : listeners) {
                // Each reply goes to every registered listener as one incoming message, with null
                // in place of the first argument.
                l.onMessage(null, json);
            }
        }

        /**
         * Outgoing messages are dropped; the test checks only what the replies cause.
         */
        @Override public void send(byte[] buf, int len) { }
        @Override public void send(String msg) { }
        @Override public void dispose() { }
        @Override public void Listen() { }
        @Override public void addCallbackListener(UDPChannel.CallbackListener callback) { listeners.add(callback); }
        @Override public void removeCallbackListener(UDPChannel.CallbackListener callback) { listeners.remove(callback); }
    }

    public static class Events {
        final List<MessageEvent.MessageType> types = new ArrayList<>();

        /**
         * EventBus 2 delivers to public methods named onEvent, so this name must stay; each posted
         * event's type is recorded in order.
         */
        public void onEvent(MessageEvent event) {
            types.add(event.message);
        }
    }
}
