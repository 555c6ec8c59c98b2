/*
 * Detail text, description, share text and image list for a product, held in private fields and
 * reached only through plain getters and setters.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.List;

public class ProductDetail implements Serializable {
    private String content;//详情
    private String detailDesc;//描述
    private List<String> imagesList;//详情图片
    private String sharedDesc;//直接描述
    public String getContent (){
        return this.content;
    }
    public void setContent (String content){
        this.content = content;
    }
    public String getDetailDesc (){
        return this.detailDesc;
    }
    public void setDetailDesc (String detailDesc){
        this.detailDesc = detailDesc;
    }
    /**
     * Returns the stored list itself, so a caller that modifies it changes this object; it is null
     * until set.
     */
    public List<String> getImagesList (){
        return this.imagesList;
    }
    public void setImagesList (List<String> imagesList){
        this.imagesList = imagesList;
    }
    public String getSharedDesc (){
        return this.sharedDesc;
    }
    public void setSharedDesc (String sharedDesc){
        this.sharedDesc = sharedDesc;
    }

}
