package com.prinetro.xingfugo.mvp.view;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.common.bean.BaseImageUrl;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;

import java.util.List;

/**
 * 首页 View
 */

public interface HomeView extends BaseView {

    /**
     * 基础图片资料
     * @param baseImageUrl
     */
    void showBaseImages(BaseImageUrl baseImageUrl);

    /**
     * 获取首页列表广告
     * @param list
     */
    void showAdverts(List<AdvertInfoBean> list);

    /**
     * 显示错误内容
     * @param errorMessage 错误内容
     */
    void showError(String errorMessage);
}
