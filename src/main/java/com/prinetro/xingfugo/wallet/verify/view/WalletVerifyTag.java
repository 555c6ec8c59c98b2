/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.prinetro.xingfugo.wallet.verify.view;

public interface WalletVerifyTag {
}
