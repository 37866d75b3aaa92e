package com.brasavia.data.net;

import static com.brasavia.stubserver.AccountArea.SEED_PASSWORD;
import static com.brasavia.stubserver.AccountArea.SEED_TEACHER;
import static com.brasavia.stubserver.StubServerRule.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brasavia.app.AppConfig;
import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.net.vo.request.LoginRequest;
import com.brasavia.data.net.vo.request.SetAccountPwdRequest;
import com.brasavia.data.net.vo.response.LoginResponse;
import com.brasavia.data.utils.UserBean;
import com.brasavia.stubserver.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import retrofit2.adapter.rxjava.Result;
import rx.observers.TestSubscriber;

/** The account calls and the token rule every job rests on, through NetWorks against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetWorksAccountTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        AppConfig.token = null;
    }

    @After
    public void tearDown() {
        AppConfig.token = null;
    }

    private TestSubscriber<Result<LoginResponse>> login(String password) throws InterruptedException {
        return await(NetWorks.getInstance().login(new LoginRequest(SEED_TEACHER, password, "")));
    }

    @Test
    public void loginGivesTheTeacherATokenTheServerKnowsAndAWrongPasswordTheServersMessage() throws Exception {
        UserBean teacher = login(SEED_PASSWORD).getOnNextEvents().get(0).response().body().data;
        assertEquals(SEED_TEACHER, teacher.user_name);
        assertEquals(1, teacher.user_type);
        assertEquals(teacher.id, String.valueOf(stub.server().store().userByToken(teacher.token).id));

        TestSubscriber<Result<LoginResponse>> wrong = login("wrong");
        assertTrue(wrong.getOnNextEvents().isEmpty());
        assertEquals("用户名或密码错误", wrong.getOnErrorEvents().get(0).getMessage());
    }

    @Test
    public void aCallWithoutTokenGets401AndMarksTheTokenExpiredWithTheLoginTokenItPasses() throws Exception {
        SetAccountPwdRequest change = new SetAccountPwdRequest("", SEED_TEACHER, "", SEED_PASSWORD, "new-secret");

        TestSubscriber<Result<BaseResponse>> refused = await(NetWorks.getInstance().setAccountPwd(change));
        assertEquals(1, refused.getOnErrorEvents().size());
        assertTrue(AppConfig.isTokenExpired);

        AppConfig.token = login(SEED_PASSWORD).getOnNextEvents().get(0).response().body().data.token;
        await(NetWorks.getInstance().setAccountPwd(change)).assertNoErrors();
        assertFalse(AppConfig.isTokenExpired);
        assertEquals(1, login("new-secret").getOnNextEvents().size());
    }

    @Test
    public void anOssUploadLandsOnTheServerAndIsServedBack() throws Exception {
        File file = File.createTempFile("upload", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5});
        String key = "aliba/avatar/2018/07/24/1.png";

        PutObjectResult put = NetWorks.getInstance().uploadOSS(file.getPath(), key);

        assertNotNull(put);
        try (InputStream in = new URL(stub.server().objectUrl(key)).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, in.readAllBytes());
        }
    }
}
