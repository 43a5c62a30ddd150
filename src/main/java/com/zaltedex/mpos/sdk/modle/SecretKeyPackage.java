package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 密钥包模型
 * 
 *
 */
public class SecretKeyPackage implements Serializable {
    //存储密钥校验值
    public String cv;
    //MPos 主密钥TMK
    public SecretKeyPackage$MposMasterKey masterKey;
    //MPos 工作密钥
    public List<SecretKeyPackage$MposWorkingKey> workingKeyList = new ArrayList<>();
    //IC卡公钥与参数
    public SecretKeyPackage$ICKey ic;
}
