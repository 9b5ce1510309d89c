/*
 * Holds the skin data: getBeanClass names StructBean as the type to build, getRequestUrl returns
 * ApiUrls.getPicUrl(), and onGetBean casts the object it receives and keeps it in mBean.
 */
package tv.galsania.enjoyart.struct.impl;

import tv.galsania.enjoyart.core.ApiUrls;
import tv.galsania.enjoyart.struct.base.StructBase;

public class StructSkin extends StructBase {
    public StructBean mBean;

    @Override
    protected Class<?> getBeanClass() {
        return StructBean.class;
    }

    @Override
    protected String getRequestUrl() {
        return ApiUrls.getPicUrl();
    }

    @Override
    protected void onGetBean(Object bean) {
        mBean = (StructBean) bean;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing StructSkin
     * instance, and ItemBean in turn belongs to a StructBean.
     */
    public class StructBean {
        public ItemBean startpage; // 启动页数据对象
        public ItemBean play; // 播放页数据对象
        public int number;

        public class ItemBean {
            public String small; // 资源文件小图
            public String big; // 资源文件大图
            public String text_color; // 字体颜色
            public String text; // 文字内容
        }
    }
}
