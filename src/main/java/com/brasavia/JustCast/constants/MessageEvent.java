/*
 * An event that carries a message type, an optional string payload and an optional
 * MediaProjection, with all three fields final once built.
 */
package com.brasavia.JustCast.constants;

import android.media.projection.MediaProjection;

public class MessageEvent {

        /**
         * The set of event kinds one MessageEvent can report; the payload meaning depends on which
         * kind is sent.
         */
        public enum MessageType {

            SinkWIFIConnected,

            SinkWIFIConnecting,

            WIFIDisconnectd,

            WIFIConnected,

            SinkStartSuccess,

            ServerSinkStartSuccess,

            ServerNoticeStartSuccess,

            SinkStartFailed,

            SendFindFailed,

            SinkFindout,

            PC_EXIT,

            PC_EXIT_VIDEO,

            PC_ON_LINE,

            Kickout,

            StopCast,

            SinkDisconnected,

            SendingKeepaLive,

            SendDataFailed,

            signOutSuc,

            PUBLISH,

            UNPUBLISH,

            signOutServerReceived,

            ScanCodeReturn,

            ChooseWifiReturn,

            WIFI_SCAN_RET,

            TouchEvent,

            KeyboardEvent,

            mMediaProjectionException,

            OpenStream,

            UdtLinkError ,

            CastModeChanging,

            RestartCast,

            BYODEncoder,
            //监测到udt连接错误，网络异常中断，udt连接重试
            SocketErrorRepeatLink,

            TestStartMiror
        }
        public final MessageType message;

        public final String data;

        /**
         * Non-null only when the three-argument constructor is given a projection; the
         * two-argument constructor always sets it to null.
         */
        public final MediaProjection mp;

        /**
         * For events that carry no projection; data may be null when the type needs no payload.
         */
        public MessageEvent(MessageType msg, String data) {
            message = msg;
            this.data = data;
            this.mp = null;
        }

        public MessageEvent(MessageType msg, String data, MediaProjection mp) {
            message = msg;
            this.data = data;
            this.mp = mp;
        }
}
