package com.brasavia.data.db.entity;

/**
 * 题型. Nothing in the program reads or writes one yet beyond its key, so it holds only the id
 * its table is keyed by.
 */
public class QuestionTypeEntity {

    private String id;

    public QuestionTypeEntity() {
    }

    public QuestionTypeEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
