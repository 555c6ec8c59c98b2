/*
 * Decides, on each load-more request from MyMessageCenterActivity's adapter, whether to end paging
 * or fetch more. It reads the adapter and pageSize straight from the activity.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MessageCenterLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final MyMessageCenterActivity messageCenter;

    MessageCenterLoadMoreListener(MyMessageCenterActivity activity) {
        messageCenter = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // This compares the total number of loaded items with one page. With pageSize 10, 7 loaded
        // items ends paging, while 10 or more triggers requestMessages.
        if (messageCenter.adapter.getData().size() < messageCenter.pageSize) {
            messageCenter.adapter.loadMoreEnd();
        } else {
            messageCenter.requestMessages();
        }
    }
}
