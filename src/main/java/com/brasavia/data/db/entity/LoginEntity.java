package com.brasavia.data.db.entity;

/**
 * 登录账号. Nothing in the program reads or writes one yet beyond its key, so it holds only the id
 * its table is keyed by.
 */
public class LoginEntity {

    private String id;

    public LoginEntity() {
    }

    public LoginEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
