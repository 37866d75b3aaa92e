package com.brasavia.data.db.entity;

/**
 * 教室. Nothing in the program reads or writes one yet beyond its key, so it holds only the id
 * its table is keyed by.
 */
public class RoomEntity {

    private String id;

    public RoomEntity() {
    }

    public RoomEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
