/*
 * Activity entry for a product detail page, with every field, including times and type, kept as a
 * String and exposed through plain getters and setters.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ProductDetailActiveBean implements Serializable {
    /**
     * No field has an initializer, so each starts null and callers must handle a missing name,
     * icon or time.
     */
    private String activityCondition ;
    private String activityEndTime ;
    private String activityIcon ;
    private String activityName ;
    /**
     * Start and end times are raw strings; nothing here parses them or checks that the start comes
     * before the end.
     */
    private String activityStartTime;
    /**
     * activityType is a String here, while ProductActivityInfoBean stores activityType as an
     * Integer, so the two cannot be compared without converting one of them.
     */
    private String activityType ;
    private String id;

    public String getActivityCondition (){
        return this.activityCondition;
    }
    public void setActivityCondition (String activityCondition){
        this.activityCondition = activityCondition;
    }
    public String getActivityEndTime (){
        return this.activityEndTime;
    }
    public void setActivityEndTime (String activityEndTime){
        this.activityEndTime = activityEndTime;
    }
    public String getActivityIcon (){
        return this.activityIcon;
    }
    public void setActivityIcon (String activityIcon){
        this.activityIcon = activityIcon;
    }
    public String getActivityName (){
        return this.activityName;
    }
    public void setActivityName (String activityName){
        this.activityName = activityName;
    }
    public String getActivityStartTime (){
        return this.activityStartTime;
    }
    public void setActivityStartTime (String activityStartTime){
        this.activityStartTime = activityStartTime;
    }
    public String getActivityType (){
        return this.activityType;
    }
    public void setActivityType (String activityType){
        this.activityType = activityType;
    }
    public String getId (){
        return this.id;
    }
    public void setId (String id){
        this.id = id;
    }

}
