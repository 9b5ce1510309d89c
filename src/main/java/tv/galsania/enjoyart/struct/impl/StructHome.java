/*
 * Fetches the selected listing with no parameters and keeps the parsed StructBean, whose big and
 * small arrays hold the items, in mBean for listeners to read.
 */
package tv.galsania.enjoyart.struct.impl;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructHome extends StructBase {

    public static class StructBean {

        public static class ItemBean {

            public String id;
            public String picture;
            public String video_name;

        }

        /**
         * Gson binds JSON arrays to these fields; a missing key leaves the field null.
         */
        public StructHome.StructBean.ItemBean big[];
        public StructHome.StructBean.ItemBean small[];

    }

    public StructHome.StructBean mBean;

    @Override
    protected Class<?> getBeanClass() {
        return StructHome.StructBean.class;
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getSelectedTvUrl();
    }

    @Override
    protected void onGetBean(Object oData) {
        mBean = (StructHome.StructBean) oData;
    }
}
