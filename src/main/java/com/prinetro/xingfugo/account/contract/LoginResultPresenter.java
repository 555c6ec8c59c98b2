package com.prinetro.xingfugo.account.contract;

import androidx.lifecycle.j;

/**
 * Adds no members of its own; everything an implementer must provide comes from j.
 */
public interface LoginResultPresenter extends j {

}
