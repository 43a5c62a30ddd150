/*
 * User profile for merchant staff. roleType chooses whether the admin or the operator name and
 * account are reported. A roleType matching neither role gives empty strings.
 */
package com.zaltedex.mpos.sdk.modle;

import com.zaltedex.mpos.sdk.enums.UserEnum;

/**
 * 用户信息通用模型
 */
public class User<T> extends BaseModel {
    private static final long serialVersionUID = 1L;
    /**
     *商户号
     */
    public String authId;
    /**
     * 散商号
     */
    public String posMerchantId;
    /**
     * 终端号
     */
    public String terminalId;
    /**
     * 设备号
     */
    public String deviceId;

    /**
     * 管理人员:商户账号(手机号)
     */
    public String loginName;
    /**
     * 操作人员:商户账号(手机号)
     */
    public String operatorAccount;
    /**
     * Defaults to an empty string, like operatorName and roleType, so an unset user reports no
     * role and empty names.
     */
    public String adminName = "";//管理人员
    public String operatorName = "";//操作人员
    public String roleType = "";//角色类型
    /**
	 * 散商状态
	 * 只有散商状态为00型，得情况下才可进行交易，否则不可交易
     * 02开立中、03临时关闭永久关闭、04终止暂时关闭
     * 00正常、01终止、99休眠
     */
    public String terminalStatus;

    /**
     * 商户名称
     */
    public String merchantName;
    /**
     * 门店名称
     */
    public String storeName;
    public String deviceModel;//手机鉴权信息
    /**
     * 商户形态
     */
    public String salesType;

    public UserParameters parameters;//商家参数

    public boolean forceElceSign;//是否强制电子签名

    public String getUserName() {
        // Calling equals on the role constant keeps a null roleType from throwing; it falls
        // through to an empty string.
        if (UserEnum.ADMIN.getRole().equals(roleType)) {
            return adminName;
        } else if (UserEnum.OPERATOR.getRole().equals(roleType)) {
            return operatorName;
        } else {
            return "";
        }
    }

    /**
     * Follows the same role choice as getUserName: loginName for admin, operatorAccount for
     * operator, otherwise an empty string.
     */
    public String getAccount() {
        if (UserEnum.ADMIN.getRole().equals(roleType)) {
            return loginName;
        } else if (UserEnum.OPERATOR.getRole().equals(roleType)) {
            return operatorAccount;
        } else {
            return "";
        }
    }

    /**
     * Derived from roleType alone; there is no stored admin flag here.
     */
    public boolean isAdmin() {
        return UserEnum.ADMIN.getRole().equals(roleType);
    }

}
