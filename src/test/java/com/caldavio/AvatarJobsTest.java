/*
 * Exercises avatar upload and retrieval end to end through the Dubbo service, with a loopback
 * portal standing in for the remote profile-picture endpoint. Helpers build data URLs of blank
 * images, send upload and fetch requests, and decode the returned picture. Tests share static
 * state from ServiceTestSupport: portalRequest records the last body pushed to the portal, and
 * portalAnswer decides what the portal replies, so a test that changes portalAnswer restores it
 * afterward.
 */
package com.caldavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldavio.enums.ErrorCodeEnum;
import com.caldavio.req.users.GetUserAvatarReq;
import com.caldavio.req.users.UploadAvatarReq;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;

public class AvatarJobsTest extends ServiceTestSupport {

    /**
     * Produces a data URL of a black RGB image of the given size, e.g. "data:image/png;base64,..."
     * for a 200x100 png; the service receives the whole string as the upload.
     */
    private static String dataUrl(String format, int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out);
        return "data:image/" + format + ";base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static CommonRes upload(String accountName, String adAccount, String email, String file) {
        UploadAvatarReq req = new UploadAvatarReq();
        req.setAccountName(accountName);
        req.setAdAccount(adAccount);
        req.setEmail(email);
        req.setFile(file);
        return service.uploadAvatar(req);
    }

    private static CommonRes avatar(String accountName, String adAccount, String email, String spec) {
        GetUserAvatarReq req = new GetUserAvatarReq();
        req.setAccountName(accountName);
        req.setAdAccount(adAccount);
        req.setEmail(email);
        req.setSpec(spec);
        return service.getUserAvatar(req);
    }

    /**
     * Uses the MIME decoder, which ignores line breaks, so Base64 returned with line separators
     * still decodes.
     */
    private static BufferedImage picture(CommonRes res) throws Exception {
        byte[] bytes = Base64.getMimeDecoder().decode(ServiceTestSupport.<String>data(res, "file"));
        return ImageIO.read(new ByteArrayInputStream(bytes));
    }

    /**
     * One 200x100 png upload yields three sizes: spec s gives width 32, m gives height 60 and b
     * gives width 160. The three fetches use account name, AD account and email in turn, so all
     * three keys must resolve to the same stored avatar.
     */
    @Test
    public void uploadedAvatarsComeBackInThreeSizes() throws Exception {
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), upload("av1", null, null, dataUrl("png", 200, 100)).getCode());
        // The push to the portal carries the user's email even though only the account name was
        // given, so the service looks the email up.
        assertTrue(portalRequest.contains("\"email\":\"av1@x.com\""));
        CommonRes small = avatar("av1", null, null, "s");
        assertEquals(32, picture(small).getWidth());
        assertTrue(ServiceTestSupport.<String>data(small, "avatarName").endsWith(".png"));
        assertEquals(60, picture(avatar(null, "ad.av1", null, "m")).getHeight());
        assertEquals(160, picture(avatar(null, null, "av1@x.com", "b")).getWidth());
    }

    /**
     * A second upload under the same identity replaces the first; the stored name takes the new
     * format's extension.
     */
    @Test
    public void aSecondUploadByEmailOrAdAccountReplacesTheFirst() throws Exception {
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), upload(null, null, "av2@x.com", dataUrl("png", 50, 50)).getCode());
        String first = data(avatar("av2", null, null, "b"), "avatarName");
        // The short pause keeps the two uploads apart in time, which the assertNotEquals on
        // avatarName relies on.
        Thread.sleep(5);
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), upload(null, null, "av2@x.com", dataUrl("jpeg", 300, 300)).getCode());
        CommonRes second = avatar("av2", null, null, "b");
        assertNotEquals(first, data(second, "avatarName"));
        assertTrue(ServiceTestSupport.<String>data(second, "avatarName").endsWith(".jpeg"));
        assertEquals(160, picture(second).getWidth());

        // Repeats the replacement through the AD account; the portal still receives the email
        // found for that account.
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), upload(null, "ad.av3", null, dataUrl("jpeg", 80, 40)).getCode());
        assertTrue(portalRequest.contains("\"email\":\"av3@x.com\""));
        assertEquals(ErrorCodeEnum.SUCCESS.getCode(), upload(null, "ad.av3", null, dataUrl("png", 80, 40)).getCode());
        assertTrue(ServiceTestSupport.<String>data(avatar("av3", null, null, "s"), "avatarName").endsWith(".png"));
    }

    /**
     * An unknown email or AD account, all-blank identifiers, and a known user with no avatar
     * (lisi) all give INPUT_ERROR rather than success with null data.
     */
    @Test
    public void unknownUsersAndUsersWithoutAvatarsAreInputErrors() throws Exception {
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), upload(null, null, "nobody@x.com", dataUrl("png", 10, 10)).getCode());
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), avatar(null, "ad.nobody", null, "s").getCode());
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), avatar(null, null, "nobody@x.com", "s").getCode());
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), avatar("", "", "", "s").getCode());
        assertEquals(ErrorCodeEnum.INPUT_ERROR.getCode(), avatar("lisi", null, null, "m").getCode());
    }

    /**
     * The user is inserted straight into the database after start-up, so it is not in the cache
     * filled at start; both uploads must still succeed by email and by AD account lookup.
     */
    @Test
    public void aUserAddedSinceTheLastCacheRefreshCanUploadAnAvatar() throws Exception {
        try (Connection connection = DriverManager.getConnection(DATABASE_URL, "hr", "hrpass");
             Statement statement = connection.createStatement()) {
            statement.execute("INSERT INTO USERS (ACCOUNTNAME, ADACCOUNT, EMAILADDRESS, ORGID) VALUES ('late', 'ad.late', 'late@x.com', '12')");
            try {
                assertEquals(ErrorCodeEnum.SUCCESS.getCode(), upload("late", null, null, dataUrl("png", 10, 10)).getCode());
                assertTrue(portalRequest.contains("\"email\":\"late@x.com\""));
                assertEquals(ErrorCodeEnum.SUCCESS.getCode(), upload(null, "ad.late", null, dataUrl("png", 10, 10)).getCode());
            } finally {
                // Removes the rows for 'late' from USER_EXPAND, where the uploads leave data, and
                // from USERS, so other tests in the same run see the original data set.
                statement.execute("DELETE FROM USER_EXPAND WHERE ACCOUNTNAME = 'late'");
                statement.execute("DELETE FROM USERS WHERE ACCOUNTNAME = 'late'");
            }
        }
    }

    @Test
    public void aFileThatIsNoPictureIsAnErrorAndNothingIsPushed() throws Exception {
        // Cleared first so that assertNull below proves nothing reached the portal.
        portalRequest = null;
        String text = Base64.getEncoder().encodeToString("no picture".getBytes(StandardCharsets.UTF_8));
        // Valid Base64 whose bytes are no image: the service fails with SYSTEM_ERROR before
        // pushing anything.
        assertEquals(ErrorCodeEnum.SYSTEM_ERROR.getCode(), upload("chenba", null, null, "data:image/png;base64," + text).getCode());
        assertNull(portalRequest);
    }

    /**
     * Any portal reply other than "true" makes the upload an OTHER_SYSTEM_ERROR; the finally block
     * restores the shared answer for later tests.
     */
    @Test
    public void aPortalThatDoesNotAnswerTrueIsAnOtherSystemError() throws Exception {
        portalAnswer = "false";
        try {
            assertEquals(ErrorCodeEnum.OTHER_SYSTEM_ERROR.getCode(), upload("boss", null, null, dataUrl("png", 10, 10)).getCode());
        } finally {
            portalAnswer = "true";
        }
    }
}
