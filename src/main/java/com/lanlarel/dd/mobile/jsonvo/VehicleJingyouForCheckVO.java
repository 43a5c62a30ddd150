/*
 * Declares no members, so it has exactly the state and methods it inherits from VehicleJingyouVO.
 */
package com.lanlarel.dd.mobile.jsonvo;

import com.lanlarel.dd.mobile.premium.domain.VehicleJingyouVO;

public class VehicleJingyouForCheckVO extends VehicleJingyouVO {

}
