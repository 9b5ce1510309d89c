/*
 * Requests a signed video URL for the values given to setParameters and keeps the unquoted reply
 * in mUrl. getRequestUrl takes the current time and hashes a string built from the source vid and
 * that time with SHA-1. It then passes the time and the URL-encoded hex digest to
 * ApiUrls.getVideoUrl.
 */
package tv.galsania.enjoyart.struct.impl;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructPlayerYoukuUrl extends StructBase {

    private static final char HEX_DIGITS[] = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    };

    private String mSourceVid;
    private String mEp;
    private long mIp;
    private String mVid;

    public String mUrl;

    /**
     * Writes two lowercase hex digits per byte, high nibble first. The & 0xf drops sign extension,
     * so byte 0xAB (-85) gives (-85 >> 4) & 0xf = 10, which is 'a', then 0xB, which is 'b',
     * producing "ab".
     */
    private static String getFormattedText(byte bytes[]) {
        int length = bytes.length;
        StringBuilder builder = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            builder.append(HEX_DIGITS[bytes[i] >> 4 & 0xf]);
            builder.append(HEX_DIGITS[bytes[i] & 0xf]);
        }
        return builder.toString();
    }

    private String getSha1(final String s) {
        String sha1 = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("SHA-1");
            messagedigest.update(s.getBytes());
            byte bytes[] = messagedigest.digest();
            sha1 = getFormattedText(bytes);
        } catch (NoSuchAlgorithmException nosuchalgorithmexception) {
            nosuchalgorithmexception.printStackTrace();
        }
        return sha1;
    }

    @Override
    protected Class<?> getBeanClass() {
        return null;
    }

    @Override
    protected String getRequestUrl() {
        long time = System.currentTimeMillis();
        // setParameters must run first, because mSourceVid is dereferenced here. The same time
        // value feeds both the digest and the URL.
        String md5 = URLEncoder.encode(getSha1(mSourceVid.toUpperCase() + "__SIGNING_SALT__" + time + "__" + mSourceVid.toLowerCase()));
        return ApiUrls.getVideoUrl(mVid, mSourceVid, mIp, URLEncoder.encode(mEp), String.valueOf(time), md5);
    }

    @Override
    protected void onGetBean(Object oData) {
        mUrl = (String) oData;
    }

    public void setParameters(String vid, String sourceVid, long ip, String ep) {
        mVid = vid;
        mSourceVid = sourceVid;
        mIp = ip;
        mEp = ep;
    }

    // Strips the surrounding quotes and unescapes slashes
    @Override
    protected Object parseJson(String data) {
        String url = null;
        // A reply of two characters or fewer gives null, which still reaches mUrl as a success.
        if (data.length() > 2) {
            url = data.substring(1, data.length() - 1);
            url = url.replaceAll("\\\\/", "/");
        }
        return url;
    }
}
