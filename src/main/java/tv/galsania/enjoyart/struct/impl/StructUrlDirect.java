/*
 * Holds the string map fetched for one video: setVid picks the video, getRequestUrl passes that id
 * to ApiUrls.getVideoDetailUrl, and onGetBean replaces mUrl with the map it receives.
 */
package tv.galsania.enjoyart.struct.impl;

import java.util.HashMap;
import java.util.Map;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructUrlDirect extends StructBase {
    public Map<String, String> mUrl = new HashMap<String, String>();
    private String mVid;

    public void setVid(String vid) {
        this.mVid = vid;
    }


    @Override
    protected Class<?> getBeanClass() {
        return mUrl.getClass();
    }

    @Override
    protected String getRequestUrl() {
        // mVid is only set by setVid, so setVid must be called before this for the URL to carry a
        // video id.
        return ApiUrls.getVideoDetailUrl(mVid);
    }

    @Override
    protected void onGetBean(Object bean) {
        // Generic types are erased at runtime, so the cast checks only that the object is a
        // HashMap and not its key and value types.
        mUrl = (HashMap<String, String>) bean;
    }
}
