/*
 * Public-field record of one order, Serializable so it can go through Java serialization; id, way
 * and expire are ints, the rest strings.
 */
package com.brasavia.presentation.modules.personal.models;

import java.io.Serializable;

public class OrderInfoModel implements Serializable {

    public int id;
    public String money;
    public String created_at;
    public String order_num;
    public int way;
    public int expire;
    public String type;
    public String class_id;
    public String site;
    public String img;
    public String tag;
    public String name;
}
