/*
 * Fetches one item's detail record for an id and keeps the parsed StructBean in mBean. The id
 * comes from the constructor or from setId and must be set before request, because getRequestUrl
 * reads it at that point. onGetBean stores the bean before listeners are told of success, so they
 * can read mBean directly.
 */
package tv.galsania.enjoyart.struct.impl;

import java.util.List;
import java.util.Map;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructDetail extends StructBase {

    public StructDetail() {
    }

    public StructDetail(String id) {
        mId = id;
    }

    private String mId;

    public static class StructBean {
        public static class ItemBean {
            public String duration;
            public String id;
            public String url;
            public String video_name;
        }

        public static class InfoBean {
            public String duration;
            public String introduction;
            public String name;
            public String picture;
            public String score;
            public Map<String, String> type;
            public String update_info;
            public String update_time;
            public String when_to_play;
        }

        public static class RelativeBean {
            public String duration;
            public String hit;
            public String id;
            public String picture;
            public String playfrom;
            public String score;
            public String url;
            public String video_name;
        }

        public InfoBean info;
        public List<RelativeBean> relative;
        /**
         * Two-level map keyed by the reply's JSON object keys, with an ItemBean at each inner key.
         */
        public Map<String, Map<String, ItemBean>> scene_to_id;
    }

    /**
     * Holds the last parsed bean. reset does not clear it, and a failed response leaves the old
     * value in place.
     */
    public StructDetail.StructBean mBean;

    @Override
    protected Class<?> getBeanClass() {
        return StructDetail.StructBean.class;
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getHomeUrl(mId);
    }

    @Override
    protected void onGetBean(Object oData) {
        mBean = (StructDetail.StructBean) oData;
    }

    public void setId(String id) {
        mId = id;
    }
}
