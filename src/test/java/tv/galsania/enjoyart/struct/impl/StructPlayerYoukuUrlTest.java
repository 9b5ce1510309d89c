/*
 * Checks that the Youku play-URL request puts its parameters into the query string, that the
 * signature matches a SHA-1 of the source id, a salt and the sent p4 value, and that the quoted
 * JSON answer is read back as a URL.
 */
package tv.galsania.enjoyart.struct.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class StructPlayerYoukuUrlTest {
    @Test
    public void signsTheSourceIdWithTheTimeSentAndReadsTheQuotedUrl() throws Exception {
        // Video 180 of the catalogue: a mixed-case source id, and an ep with characters a URL must escape
        StructPlayerYoukuUrl request = new StructPlayerYoukuUrl();
        // The assertion below maps these arguments, in order, to vid, p1, p2 and p3.
        request.setParameters("580", "XMTgwMDAw", 2130706440L, "Wq+8/zR==");
        String url = request.getRequestUrl();
        Map<String, String> q = new HashMap<>();
        // Only the text after '?' is split. Each value is URL-decoded, so the escaped ep is
        // compared in its raw form.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            q.put(pair.split("=", 2)[0], URLDecoder.decode(pair.split("=", 2)[1], StandardCharsets.UTF_8));
        }
        assertEquals("580 XMTgwMDAw 2130706440 Wq+8/zR==", q.get("vid") + " " + q.get("p1") + " " + q.get("p2") + " " + q.get("p3"));
        StringBuilder sign = new StringBuilder();
        // The digest covers the upper-cased id, the salt, the p4 value taken from the URL and the
        // lower-cased id, so the test does not depend on the clock.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(("XMTGWMDAW__SIGNING_SALT__" + q.get("p4") + "__xmtgwmdaw").getBytes(StandardCharsets.UTF_8))) {
            // Each byte becomes two lower-case hex digits, which is the form p5 is compared
            // against.
            sign.append(String.format("%02x", b));
        }
        assertEquals(sign.toString(), q.get("p5"));

        // The answer is a JSON string, its slashes possibly escaped; an empty one gives no URL
        assertEquals("http://127.0.0.1/media/XMTgwMDAw.mp4", request.parseJson("\"http:\\/\\/127.0.0.1\\/media\\/XMTgwMDAw.mp4\""));
        // An empty JSON string gives null rather than an empty URL.
        assertNull(request.parseJson("\"\""));
    }
}
