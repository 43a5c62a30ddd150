package com.lanlarel.dd.mobile.jsonvo;

/**
 * @ClassName: DataVO
 * @Description: 与服务端交互的JSON对应VO的基类
 * 
 */
public class DataVO {
}
