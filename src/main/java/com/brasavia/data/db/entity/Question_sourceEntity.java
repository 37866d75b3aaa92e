package com.brasavia.data.db.entity;

/**
 * 题目来源. Nothing in the program reads or writes one yet beyond its key, so it holds only the id
 * its table is keyed by.
 */
public class Question_sourceEntity {

    private String id;

    public Question_sourceEntity() {
    }

    public Question_sourceEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
