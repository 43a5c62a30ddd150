/*
 * Wraps a list of VehicleModelsVO entries in a package-private field. The getter returns it by
 * reference, and it is null until set.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class VehiclesModelVO {
  
  List<VehicleModelsVO> vehicleModels;

  public List<VehicleModelsVO> getVehicleModels() {
    return vehicleModels;
  }

  public void setVehicleModels(List<VehicleModelsVO> vehicleModels) {
    this.vehicleModels = vehicleModels;
  }

}
