/*
 * Extends DataVO with a vehicle inquiry's two parts: the car details in carInfo and the owner in
 * carOwnerInfo. Each is set and read on its own and is null until set.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class VehicleInfoInquiryResponseVO extends DataVO implements Serializable {

  private static final long serialVersionUID = 1L;

  private CarInfoVO carInfo;
  private CarOwnerInfoVO carOwnerInfo;
  public CarInfoVO getCarInfo() {
    return carInfo;
  }
  public void setCarInfo(CarInfoVO carInfo) {
    this.carInfo = carInfo;
  }
  public CarOwnerInfoVO getCarOwnerInfo() {
    return carOwnerInfo;
  }
  public void setCarOwnerInfo(CarOwnerInfoVO carOwnerInfo) {
    this.carOwnerInfo = carOwnerInfo;
  }

}
