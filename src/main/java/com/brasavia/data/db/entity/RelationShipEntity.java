/*
 * Plain holder that links a patent_id to a student_id under its own id, with a flag for whether
 * the link is bound and the time of binding. It has only getters and setters, so nothing checks
 * that the ids are non-null or that a bound record has a time.
 */
package com.brasavia.data.db.entity;

/**
 * 亲子id 关系
 */
public class RelationShipEntity {

    private String id;

    private String patent_id;

    private String student_id;

    /**
     * Starts false when the no-argument constructor is used; the full constructor always sets it
     * from its argument.
     */
    private boolean binded = false;//是否绑定

    /**
     * Stays 0 until it is set, and the code gives it no unit, so readers must agree on one with
     * whoever writes it.
     */
    private long cteatTime;//绑定的时间

    public long getCteatTime() {
        return cteatTime;
    }

    public void setCteatTime(long cteatTime) {
        this.cteatTime = cteatTime;
    }

    public RelationShipEntity() {
    }

    public RelationShipEntity(String id, String patent_id, String student_id,
                              boolean binded, long cteatTime) {
        this.id = id;
        this.patent_id = patent_id;
        this.student_id = student_id;
        this.binded = binded;
        this.cteatTime = cteatTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatent_id() {
        return patent_id;
    }

    public void setPatent_id(String patent_id) {
        this.patent_id = patent_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public boolean getBinded() {
        return this.binded;
    }
}
