/*
 * Subclasses JCommonService and adds nothing; its constructor only calls the parent's.
 */
package com.prinetro.xingfugo.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 必要
 */
public class MyJCommonService extends JCommonService {


    public MyJCommonService() {
        super();
    }
}
