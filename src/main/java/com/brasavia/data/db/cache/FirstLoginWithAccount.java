/*
 * Serializable holder for the account string cached at first login; the no-argument constructor
 * leaves it null.
 */
package com.brasavia.data.db.cache;

import java.io.Serializable;

/**
 * Description：<首次登录账号缓存数据><br>
 */
public class FirstLoginWithAccount implements Serializable {

    public String account;

    public FirstLoginWithAccount() {
    }

    public FirstLoginWithAccount(String account) {
        this.account = account;
    }

}
