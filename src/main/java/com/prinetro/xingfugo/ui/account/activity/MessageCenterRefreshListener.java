/*
 * Pull-to-refresh handler for the message center. It rewinds the activity's page counter to 1
 * before requesting messages, so a refresh reloads from the first page.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MessageCenterRefreshListener implements OnRefreshListener {
  final MyMessageCenterActivity activity;

  MessageCenterRefreshListener(MyMessageCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    this.activity.pageNum = 1;
    this.activity.requestMessages();
  }
}
