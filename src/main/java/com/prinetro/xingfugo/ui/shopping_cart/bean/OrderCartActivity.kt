/*
 * A serializable promotion description, plus the id, name and type of the chosen promotion, with
 * no behaviour.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean

import java.io.Serializable

data class OrderCartActivity(

	/**
	 * promotionDesc : 促销活动描述
	 */
	val promotionDesc: String,
	/**
	 * checkedPromotionId : 当前选择的主题活动ID
	 */
	val checkedPromotionId: String,
	/**
	 * checkedPromotionTypeName : 当前选择的主题活动名称
	 */
	val checkedPromotionTypeName: String,

	/**
	 * checkedPromotionType : 当前选择的主题活动类型
	 */
	val checkedPromotionType: Int

):Serializable
