/*
 * Requests one page of apps for the channel given at construction. Gson binds the reply to
 * StructBean, and the overrides pass its list and totals to the paging superclass.
 */
package tv.galsania.enjoyart.struct.impl;

import java.util.List;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.PagedStruct;

public class StructApp extends PagedStruct<StructApp.StructBean.ItemBean> {

    private String mChannel;

    public StructApp(String channel) {
        mChannel = channel;
    }

    @Override
    protected Class<?> getBeanClass() {
        return StructApp.StructBean.class;
    }

    @Override
    protected List<?> getList(Object oData) {
        return ((StructApp.StructBean) oData).list;
    }

    @Override
    protected String getRequestUrl() {
        // The page sent is one above currentPage(), for example 2 when currentPage() returns 1.
        return ApiUrls.getAppsUrl(mChannel, currentPage()+1);
    }

    @Override
    protected int getTotalCount(Object oData) {
        return ((StructApp.StructBean) oData).total_count;
    }

    @Override
    protected int getTotalPage(Object oData) {
        return ((StructApp.StructBean) oData).total_pages;
    }

    /**
     * Field names must match the reply's JSON keys exactly, because the shared Gson uses field
     * names as keys.
     */
    public static class StructBean {

        public static class ItemBean {

            public String app_download_url;
            public String app_name;
            public String app_package_name;
            public String app_picture;
            public String app_version;

        }

        public List<StructApp.StructBean.ItemBean> list;
        public int total_count;
        public int total_pages;

    }
}
