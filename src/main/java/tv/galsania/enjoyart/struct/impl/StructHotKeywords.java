/*
 * Fetches the search keyword list. The reply is a top-level JSON array, so the bean class is
 * ItemBean[] and the parsed array lands in mBeans.
 */
package tv.galsania.enjoyart.struct.impl;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructHotKeywords extends StructBase {

    public static class ItemBean {
        public int index;
        public String Id;
        public String value;
    }

    public ItemBean[] mBeans;

    @Override
    protected Class<?> getBeanClass() {
        return ItemBean[].class;
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getSearchKeysUrl();
    }

    @Override
    protected void onGetBean(Object oData) {
        mBeans = (ItemBean[]) oData;
    }
}
