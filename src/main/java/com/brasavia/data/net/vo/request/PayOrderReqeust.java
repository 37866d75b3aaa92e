/*
 * Holds an online order: buyer, class, purchase type, item name, amount, school and image. Every
 * value, including the amount, is a String copied unchanged.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 资源在线支付的请求类
 */

public class PayOrderReqeust extends BaseRequest {

    /**
     * @param type 购买类型1课程 、4微课、2直播资源、5录播资源
     */
    public PayOrderReqeust(String buyerid, String classid, String type, String name, String money, String schoolid, String img) {
        // Arguments are stored in declaration order without checks, so a mistyped type string
        // passes through as is.
        this.buyerid = buyerid;
        this.classid = classid;
        this.type = type;
        this.name = name;
        this.money = money;
        this.schoolid = schoolid;
        this.img = img;
    }

    /**
     * 课程传入课程id，微课、录播、直播传入资源id
     */
    private String buyerid;
    private String classid;//班级id ，如果type=1，buyerid为课程id，
    // 此值为班级id，type=2|4|5,buyerid为班级id，此值为空
    private String type;//购买类型1课程 、4微课、2直播资源、5录播资源
    private String name;//商品名称、微课名字
    private String money;//支付的金额
    private String schoolid;//学校id
    private String img;//图片链接

}
