package com.prinetro.xingfugo.mvp.view;

/**
 * 版本更新
 */

public interface UpdateMarker {
}
