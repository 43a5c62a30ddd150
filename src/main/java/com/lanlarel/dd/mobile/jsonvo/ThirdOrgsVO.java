/*
 * Describes one third org by its code and name, with the branch code and name it is listed under
 * and a realFee amount kept as text, on top of DataVO. Each field is null until set, and nothing
 * checks the values.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class ThirdOrgsVO extends DataVO implements Serializable{ 

  /**
   * A fixed serialVersionUID keeps the serialization version check stable across recompiles, as
   * long as the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;
  private String realFee;
    private String branchName;
    private String branchCode;
    private String thirdOrgCode;
    private String thirdOrgName;
    
    public String getRealFee() {
      return realFee;
    }
    public void setRealFee(String realFee) {
      this.realFee = realFee;
    }
    public String getBranchName() {
        return branchName;
    }
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
    public String getBranchCode() {
        return branchCode;
    }
    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }
    public String getThirdOrgCode() {
        return thirdOrgCode;
    }
    public void setThirdOrgCode(String thirdOrgCode) {
        this.thirdOrgCode = thirdOrgCode;
    }
    public String getThirdOrgName() {
        return thirdOrgName;
    }
    public void setThirdOrgName(String thirdOrgName) {
        this.thirdOrgName = thirdOrgName;
    }
    
}
