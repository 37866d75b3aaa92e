package com.brasavia.presentation.common.views.mcourse;

import static org.junit.Assert.assertEquals;

import com.brasavia.presentation.common.views.mcourse.protocol.PacketLoginResponse;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketShowFile;
import com.brasavia.presentation.common.views.mcourse.protocol.PacketVideoControl;
import com.brasavia.presentation.common.views.mcourse.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J78: the mcourse packets a PC host is sent are the JSON of their fields. */
@RunWith(RobolectricTestRunner.class)
public class MicroCourseStreamTest {

    @Test
    public void packetsAreTheJsonOfTheirFields() {
        assertEquals("{\"fileType\":\"PDF\",\"file\":\"a.pdf\",\"page\":2,\"displayType\":3,\"width\":1000,\"heigth\":800}",
                CommonUtil.toJson(new PacketShowFile(PacketShowFile.FileType.PDF, "a.pdf", 2, 1000, 800, 3)));
        assertEquals("{\"mVideoStatus\":\"PAUSE\",\"mProgress\":1500}",
                CommonUtil.toJson(new PacketVideoControl(PacketVideoControl.VideoStatus.PAUSE, 1500)));
        PacketLoginResponse login = CommonUtil.parseJson(
                "{\"statusCode\":30002,\"authToken\":\"t\",\"width_box\":1920,\"height_box\":1080}", PacketLoginResponse.class);
        assertEquals(30002, login.getStatusCode());
        assertEquals(1920, login.getWidth_box());
    }
}
