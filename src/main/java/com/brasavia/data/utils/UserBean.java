/*
 * Public-field user record with no accessors, so callers read and write the fields directly. Its
 * toString prints only some of the fields.
 */
package com.brasavia.data.utils;

public class UserBean {

    /**
     * The int fields default to 0 and the String fields to null until assigned.
     */
    public String id;

    /**
     * type
     */
    public int user_type;

    /**
     * isactive
     */
    public int isdelete;

    public int adminType;

    /**
     * username
     */
    public String user_name;

    /**
     * realname
     */
    public String realname;

    /**
     * img
     */
    public String img;

    /**
     * mobile
     */
    public String mobile;

    /**
     * email
     */
    public String email;

    /**
     * schoolid
     */
    public String schoolid;

    /**
     * token
     */
    public String token;

    /**
     * （老师）所教年级
     */
    public String subList;
    /**
     * 科目list
     */
    public String subNameList;

    public String subjectid;

    public String cycoreid;

    public String password;

    public String cardId;

    public String gmtCreate;

    public String avatar;

    public String sex;

    public String schoolName;

    public int state;


    /**
     * Only id through token are printed; adminType and every field from subList on are left out.
     * The labels differ from the field names: user_type prints as "type" and isdelete as
     * "isactive". The apply_state entry always shows the literal text "apply_state", not a field
     * value.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", type=" + user_type +
                ", isactive=" + isdelete +
                ", apply_state=" + "apply_state" +
                ", username='" + user_name + '\'' +
                ", realname='" + realname + '\'' +
                ", img='" + img + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", schoolid='" + schoolid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
