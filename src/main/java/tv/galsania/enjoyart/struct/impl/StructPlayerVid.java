/*
 * Looks up a source vid and type for the id set through setId and keeps the result in mBean.
 */
package tv.galsania.enjoyart.struct.impl;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructPlayerVid extends StructBase {

    private String mId;

    public static class StructBean {
        public String src_vid;
        public String type;
    }

    public StructPlayerVid.StructBean mBean;

    @Override
    protected Class<?> getBeanClass() {
        return StructPlayerVid.StructBean.class;
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getSrcIdUrl(mId);
    }

    @Override
    protected void onGetBean(Object oData) {
        mBean = (StructPlayerVid.StructBean) oData;
    }

    /**
     * Call this before request, because getRequestUrl reads mId when the request is sent.
     */
    public void setId(String id) {
        mId = id;
    }
}
