/*
 * Groups an int flag and five strings, all given initial values (0 and empty strings), so none
 * starts out null.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

public class SavaTopInfo implements Serializable {
    public int  isInitOrModiy=0;
    public String modiySavaTimesToSelf ="";
    public String modiySavaTimesToOut="";
    public String modiySavaOutYear="";
    public String modiySavaDeliveryTimeToSelf="";
    public String modiySavaDeliveryTimeToOut="";

}
