/*
 * Checks the exact URLs AppAPI builds from a base address, so parameter order is checked too. The
 * cases cover which values are dropped as absent, that the first kept parameter gets "?" and the
 * rest "&", that lists are joined with commas, and how typed text is encoded.
 */
package com.solrovex.mysaloonclient.util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The query AppAPI builds, leaving absent values out.
 */
public class AppAPITest {

    private static final String BASE = "http://server.test/mysaloon";
    private final AppAPI api = new AppAPI(BASE);

    @Test
    public void startsTheQueryAtTheFirstValuePresentAndJoinsListsWithCommas() {
        // The null date is dropped, so the query starts at mid.
        assertEquals(BASE + "/getAvailableStaff?mid=4&onTime=900", api.getStaff(4L, null, 900L));
        // A null mid and a time of 0 are both dropped, so onDate becomes the first parameter and
        // takes the "?".
        assertEquals(BASE + "/getAvailableStaff?onDate=5", api.getStaff(null, 5L, 0L));
        // The trailing 0 (staff) is left out, and the role list becomes "1,3".
        assertEquals(BASE + "/slot/bookSchedulesByRole?mid=56&userId=100&roleId=1,3&onDate=86400000&onTime=36000000",
                api.bookSchedulesByRole(56L, 100L, Arrays.asList(1L, 3L), 86400000L, 36000000L, 0L));
        // A merchant id of 0 is dropped, so roleId starts the query.
        assertEquals(BASE + "/slot/getSchedulesByRole?roleId=2&onDate=7&staffId=9",
                api.getSchedulesByRole(0L, Arrays.asList(2L), 7L, 9L));
        assertEquals(BASE + "/service/userRegisterEx?gcmtoken=t&isSendMail=true", api.userRegisterEx("t", true));
        // An empty token is dropped, while a false flag is still sent.
        assertEquals(BASE + "/service/userRegisterEx?isSendMail=false", api.userRegisterEx("", false));
    }

    @Test
    public void searchSendsOnlyValidFiltersThenAlwaysTheRolesFlagAndPaging() {
        // Among the filters, userId 0, the null fourth value, the blank " ", the trailing 0 and
        // the "" are all dropped. The roles flag and paging always follow at the end.
        assertEquals(BASE + "/search/getsearchdata?distance=100&latitude=0.314478&longitude=32.588039&roleId=2,5"
                        + "&merchantName=Glow&serviceStatus=1,3&includeAllRoles=true&pageNumber=0&pageSize=10",
                api.getSearchData(0L, 100L, 0.314478, 32.588039, Arrays.asList(2L, 5L), null, "Glow", true, 0, 10,
                        Arrays.asList(1, 3), " ", 0, ""));
        // With every filter absent (a 0.0 latitude and an empty role list count as absent too),
        // only the flag and paging remain, and null paging is written literally as "null".
        assertEquals(BASE + "/search/getsearchdata?includeAllRoles=false&pageNumber=null&pageSize=null",
                api.getSearchData(null, 0L, 0.0, null, new ArrayList<Long>(), 0L, null, false, null, null, null,
                        null, null, null));
    }

    @Test
    public void encodesTypedTextAndKeepsSouthernAndWesternCoordinates() {
        // Negative coordinates are kept, not dropped. Text is form-encoded: "&" becomes %26 and a
        // space becomes +.
        assertEquals(BASE + "/search/getaerodataforsingleservice?latitude=-1.28&longitude=-36.8"
                        + "&merchantName=Hair+%26+Nails&pageNumber=0&pageSize=10",
                api.getSearchShortData(null, null, -1.28, -36.8, null, null, "Hair & Nails", 0, 10, null));
        assertEquals(BASE + "/search/getaerodataforsingleserviceex?latitude=-1.28&longitude=-36.8"
                        + "&merchantName=A%23B&includeAllRoles=true&pageNumber=0&pageSize=10",
                api.getSearchShortDataEx(null, null, -1.28, -36.8, null, null, "A#B", true, 0, 10, null));
        // "?", "+" and "=" become %3F, %2B and %3D, so a raw "+" is not read back as a space.
        assertEquals(BASE + "/messaging/sendmessage?senderId=1&receiverId=2&message=Is+it+open%3F&file=ab%2Bc%3D",
                api.sendMessage(1L, "2", "Is it open?", "ab+c="));
        assertEquals(BASE + "/service/getUserbyRegisteredEmail?emailId=ann%2B1%40mail.test",
                api.getUserbyRegisteredEmail("ann+1@mail.test"));
    }
}
