package com.brasavia.data.db.entity;

/**
 * 题目难度. Nothing in the program reads or writes one yet beyond its key, so it holds only the id
 * its table is keyed by.
 */
public class QuestionLevelEntity {

    private String id;

    public QuestionLevelEntity() {
    }

    public QuestionLevelEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
