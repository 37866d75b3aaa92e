package com.brasavia.presentation.common.constants;

/**
 * @description : 集合所有 用于标志UI的 常量
 * @File : MsgViewType
 */
public class MsgViewType
{
    /**
     * The two values must stay distinct, because they are what tells incoming messages from
     * outgoing ones.
     */
    public final static int IMVT_COM_MSG = 1001;  //收到的消息
    public final static int IMVT_TO_MSG  = 1002;  //发出的消息
}
