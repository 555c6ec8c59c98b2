/*
 * Carries an int type whose two named values, LOGIN and LOGIN_OUT, are defined here.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginUserChangeEvent implements Serializable {
    /**
     * Declares no members and is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    public static final int LOGIN = 0;//登录成功
    public static final int LOGIN_OUT = 1;//退出登录


    /**
     * The constructor does not check this, so values other than the two constants are stored as
     * given.
     */
    public int type;


    public LoginUserChangeEvent(int type) {
        this.type = type;
    }
}
