package com.brasavia.data.db.entity;

/**
 * 学校. Nothing in the program reads or writes one yet beyond its key, so it holds only the id
 * its table is keyed by.
 */
public class SchoolEntity {

    private String id;

    public SchoolEntity() {
    }

    public SchoolEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
