/*
 * Plain data holder for a school record: private fields with matching getters and setters, and no
 * logic or validation. Location is kept at province, city and district level, each as both a name
 * and an id. Accessor names follow the field spelling exactly, so cityid maps to getCityid and
 * setCityid.
 */
package com.brasavia.data.utils;

public class SchoolBean {

    private String address;
    private String adminIds;
    private String adminNames;
    private String cityName;
    private String cityid;
    private String classnum;
    private String cycoreid;
    private String districtName;
    private String districtid;
    private String domainName;
    /**
     * The creation and modification times are kept as strings, and nothing here parses them as
     * dates.
     */
    private String gmtCreate;
    private String gmtModified;
    private String id;
    /**
     * isdelete is an int and reads as 0 until it is set, while the String fields read as null.
     */
    private int isdelete;
    /**
     * json holds raw text that this class never parses.
     */
    private String json;
    private String parentid;
    private String phase;
    private String provinceName;
    private String provinceid;
    private String schoolCode;
    private String schoolName;
    /**
     * state is also an int that defaults to 0 when never assigned.
     */
    private int state;
    private String url;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdminIds(String adminIds) {
        this.adminIds = adminIds;
    }

    public void setAdminNames(String adminNames) {
        this.adminNames = adminNames;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setClassnum(String classnum) {
        this.classnum = classnum;
    }

    public void setCycoreid(String cycoreid) {
        this.cycoreid = cycoreid;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddress() {
        return address;
    }

    public String getAdminIds() {
        return adminIds;
    }

    public String getAdminNames() {
        return adminNames;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityid() {
        return cityid;
    }

    public String getClassnum() {
        return classnum;
    }

    public String getCycoreid() {
        return cycoreid;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictid() {
        return districtid;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getId() {
        return id;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public String getJson() {
        return json;
    }

    public String getParentid() {
        return parentid;
    }

    public String getPhase() {
        return phase;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
