/*
 * Bottom-anchored dialog where the user picks one value per product property and a quantity, then
 * buys or adds the matching SKU to the cart. Each constructor sets up the window, inflates one of
 * two layouts and stores the detail and the initial selection. It then presets selected values,
 * shows the prices, and wires the clicks, the quantity view and a ProductOperationHelper tied to
 * the host's lifecycle. The selection lives in the property value beans held by normAdapter.
 * findMatchingSku compares it with each SKU to find the current one, and refreshEnableState marks
 * values that no SKU could complete as not clickable. Results go out through SkuDialogCallback on
 * dismiss and on quantity changes, and through OnSkuSelectedListener when the user buys.
 */
package com.prinetro.xingfugo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductNormTypeAdapter;
import com.prinetro.xingfugo.ui.product_type.adapter.PropertyValueAdapter;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyBean;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;
import com.prinetro.xingfugo.ui.product_type.bean.SkuItemBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;
import com.prinetro.xingfugo.util.ProductOperationProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so onClick routes the buy, add-to-cart and close views by
 * their id.
 */
public class ProductSkuDialog extends Dialog implements View.OnClickListener {

	// view
	private View closeButton;
	private TextView buyButton, addCartButton, titleView;
	private RecyclerView recyclerView;
	private TextView linePriceView, priceView, productNameView;
	TextView selectedSpecView, totalPriceView;
	private AdditionAndSubtractionView quantityView;
	private ImageView imageView;

	// dialog data
	private ProductDetailBean productDetail;// 商品详情
	private SkuItemBean selectedSku; // 被选中的sku，根据选择的规格，在sku列表中匹配的sku
	/**
	 * Matched by substring in initSelectedProperties, not split into separate values.
	 */
	private String selectedValues;// 外部传入的已选规格值
	private int quantityCache = 0;

	/**
	 * A field initializer runs after super(), so getContext() already returns the dialog's context
	 * here; the property data is supplied later in bindData.
	 */
	ProductNormTypeAdapter normAdapter = new ProductNormTypeAdapter(getContext(), null); // 规格适配器
	private OnSkuSelectedListener selectListener; // 选中监听
	/**
	 * Assigned only by bindListeners, so it stays null when construction stops early in initData.
	 */
	private ProductOperationHelper operationHelper;
	String selectedText; // 已选择的规格展示文字
	int quantity; // 数量
	SkuDialogCallback callback;

	/**
	 * Fragment-hosted constructor that inflates the normal layout; otherwise it follows the same
	 * steps as the other constructors.
	 */
	private ProductSkuDialog(Context context, ProductDetailBean productDetailBean, String selectedValue, int quantity, BaseFragment mainFragment, int variant) {
		super(context, R.style.com_ph_dialog_defaultDialog);
		setupWindow();
		setContentView(R.layout.layout_product_detail_normal_dialog);
		// initData returns true after dismissing for a null detail or a null property list, and
		// listeners are then never bound.
		if (initData(context, productDetailBean, selectedValue, quantity)) return;
		bindListeners(mainFragment);
	}

	/**
	 * Reports the final state before closing: first the matching SKU, if any, with empty text;
	 * then either the spec text, quantity and total shown, or "未选择" while selections are still
	 * missing.
	 */
	@Override
	public void dismiss() {

		SkuItemBean skuItemBean = findMatchingSku(normAdapter, productDetail);
		if (skuItemBean != null && callback != null) {
			callback.onSkuMatched(skuItemBean, "");
		}

		normAdapter.deliverSelected(new ProductNormTypeAdapter.ResultCallback() {
			@Override
			public void onResult(ArrayList<PropertyValueBean> selectedPropertyValueList) {
				// An empty result means no property is waiting for a choice, so the current state
				// is reported as complete.
				if (selectedPropertyValueList.size() == 0) {
					if (callback != null) {
						callback.onSelectedTextChanged(selectedText);
						callback.onQuantityChanged(quantity);
						callback.onTotalPriceChanged(totalPriceView.getText().toString());
					}
				} else {
					if (callback != null) {
						callback.onSelectedTextChanged("未选择");
					}
				}
			}
		});
		super.dismiss();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.buy_button) {
			onBuyClick();
		} else if (id == R.id.add_cart_button) {
			addToCart();
		} else if (id == R.id.close_img) {
			// Dismisses only while the dialog is showing, so a repeated tap after closing does not
			// run dismiss's reporting a second time.
			if (isShowing()) dismiss();
		}
	}

	/**
	 * Checks run in order: a non-empty list from deliverSelected produces a "please select" toast
	 * naming those properties, and a zero quantity shows a tip. Otherwise the matched SKU and the
	 * quantity go to selectListener.
	 */
	private void onBuyClick() {
		normAdapter.deliverSelected(new ProductNormTypeAdapter.ResultCallback() {
			@Override
			public void onResult(ArrayList<PropertyValueBean> selectedPropertyValueList) {
				if (selectedPropertyValueList.size() > 0) {
					StringBuilder stringBuilder = new StringBuilder();
					for (PropertyValueBean bean : selectedPropertyValueList) {
						// Names are joined with no separator, e.g. 颜色 and 尺码 give "请选择颜色尺码".
						stringBuilder.append(bean.propertyName);
					}
					ToastUtils.showShortToast(String.format("请选择%S", stringBuilder.toString()));
				} else {
					if (quantity == 0) {
						ToastUtils.showToastRes(R.string.product_add_cart_quantity_tips);
						return;
					}

					// May be null when no SKU matches; it is passed on as it is.
					SkuItemBean skuItemBean = findMatchingSku(normAdapter, productDetail);
					if (selectListener != null) {
						selectListener.onSkuSelected(skuItemBean, quantity);
					}
				}
			}
		});
	}

	/**
	 * Every lookup searches the inflated layout, so this must run after setContentView; initData
	 * calls it only once the detail is known to be non-null.
	 */
	private void bindViews() {
		titleView = findViewById(R.id.title);
		buyButton = findViewById(R.id.buy_button);
		addCartButton = findViewById(R.id.add_cart_button);
		closeButton = findViewById(R.id.close_img);
		quantityView = findViewById(R.id.add_sub_view);
		selectedSpecView = findViewById(R.id.selected_spec);
		priceView = findViewById(R.id.price);
		imageView = findViewById(R.id.image_view);
		linePriceView = findViewById(R.id.line_price);
		productNameView = findViewById(R.id.product_name);
		totalPriceView = findViewById(R.id.total_price);
		recyclerView = findViewById(R.id.recycler_view);
	}

	/**
	 * 初始化选择的属性：只有一个规格值的属性默认选中且不可取消；否则传入的已选值包含该规格值时设为选中
	 */
	private void initSelectedProperties() {
		for (int i = 0; i < productDetail.getPropertyList().size(); i++) {
			PropertyBean bean = productDetail.getPropertyList().get(i);
			List<PropertyValueBean> list = bean.propertyValueList;
			if (list.size() == 1) { // 如果这个属性只有一个规格，认为这个属性就是需要的
				PropertyValueBean valueBean = list.get(0);
				valueBean.selected = true;
				valueBean.canCancel = false;
				// The property name is copied onto each value so the "please select" prompts can
				// name the property from the value alone.
				valueBean.propertyName = bean.getPropertyName();
			} else {
				// 如果这个属性不只一个规格
				PropertyValueBean matched = null;
				for (PropertyValueBean candidate : list) {
					// With a null or empty selectedValues nothing matches, so every value of this
					// property starts unselected and bindData later selects the first.
					if (!TextUtils.isEmpty(selectedValues) && selectedValues.contains(candidate.propertyValue)
							&& (matched == null || candidate.propertyValue.length() > matched.propertyValue.length())) {
						matched = candidate;
					}
				}
				for (int k = 0; k < list.size(); k++) {
					PropertyValueBean valueBean = list.get(k);
					valueBean.propertyName = bean.getPropertyName();
					// Unlike a single-value property, these values can be toggled off.
					valueBean.canCancel = true;
					// This is a substring test where the longest contained value wins, so "XL"
					// selects XL and not L.
					valueBean.selected = valueBean == matched;
				}
			}
		}
	}

	/**
	 * 更新价格
	 */
	void updatePrice() {
		selectedSku = findMatchingSku(normAdapter, productDetail);
		// With no matching SKU the previously shown prices stay on screen.
		if (selectedSku == null) {
			return;
		}
		// Uses the SKU's price field, whereas the quantity listener uses showPrice; e.g. price
		// 1200 with quantity 3 passes 3600 to MoneyFormatter.
		totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.price * quantity)));
		priceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.price)));

		// 划线价格的展示
		linePriceView.setVisibility(selectedSku.linePrice == 0 ? View.GONE : View.VISIBLE);
		// setFlags adds strike-through to the existing paint flags.
		linePriceView.getPaint().setFlags(linePriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		linePriceView.setText(String.format("¥%s", MoneyFormatter.format(selectedSku.linePrice)));
	}


	/**
	 * 更新规格可选状态
	 */
	final void refreshEnableState() {
		// Each value ends with enableClick true only when some SKU contains it together with the
		// other current selections.
		ArrayList<PropertyValueBean> selectNorms = normAdapter.getSelectedValues();
		for (PropertyValueAdapter adapter : normAdapter.holderAdapters.values()) {
			List<PropertyValueBean> list = adapter.getValues();
			// result becomes true when this property already has one of its values selected.
			boolean result = false;
			for (PropertyValueBean valueBean : list) {
				for (PropertyValueBean nBean : selectNorms) {
					if (valueBean != null && valueBean.equals(nBean)) {
						result = true;
						break;
					}
				}
			}
			for (PropertyValueBean valueBean : list) {
				valueBean.enableClick = false;
				// needCheckTemp is true for an unselected value in a property that already has a
				// selection. Picking that value would replace the selection, so each SKU gets one
				// credit for the value it would drop.
				boolean needCheckTemp = result;
				if (needCheckTemp) {
					for (PropertyValueBean nBean : selectNorms) {
						if (valueBean.equals(nBean)) {
							needCheckTemp = false;
							break;
						}
					}
				}

				// With no SKU list the whole method returns here, before the adapters are
				// notified.
				if (productDetail.skuItemList == null) {
					return;
				}

				for (SkuItemBean skuItemBean : this.productDetail.skuItemList) {
					if (skuItemBean.propertyValueList == null) {
						continue;
					}
					int count = 0;
					boolean isClick = false;

					for (PropertyValueBean sku : skuItemBean.propertyValueList) {
						for (PropertyValueBean selectNorm : selectNorms) {
							if (sku != null && sku.equals(selectNorm)) {
								count++;
							}
						}
						if (sku != null && sku.equals(valueBean)) {
							isClick = true;
						}
					}

					if (needCheckTemp) {
						count++;
					}
					// E.g. with {Red, L} selected and Blue being checked, SKU {Blue, L} counts 1
					// for L plus the credit, 2 ≥ 2, and contains Blue, so Blue is enabled. SKU
					// {Blue, M} reaches only 0 + 1 = 1 and cannot enable it.
					if (count >= selectNorms.size() && isClick) {
						valueBean.enableClick = true;
						break;
					}
				}
			}
		}

		// Adapters are refreshed only after every flag is set, so each list redraws once with its
		// final states.
		for (PropertyValueAdapter adapter : normAdapter.holderAdapters.values()) {
			adapter.notifyDataChanged();
		}
	}

	/**
	 * Returns false for an empty value list, and bindData then calls get(0) on that list, so every
	 * property needs at least one value.
	 */
	private boolean hasSelectedValue(PropertyBean bean) {
		if (bean.propertyValueList.size() > 0) {
			for (PropertyValueBean item : bean.propertyValueList) {
				if (item.selected) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Activity-hosted twin of the fragment overload; they differ only in the helper's owner and
	 * lifecycle source.
	 */
	private void bindListeners(BaseActivity activity) {
		buyButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// The quantity view starts from the quantity that initData stored.
		quantityView.setChoiceNum(quantity);
		quantityView.setOnNumberChangerListener(value -> {
			quantity = value;

			if (callback != null) {
				callback.onQuantityChanged(quantity);
			}
			// Nothing is repriced when the detail has no showMinPrice. Otherwise the selected
			// SKU's showPrice is used when present, and the minimum price when not; e.g.
			// showMinPrice 990 with quantity 2 shows 1980 as the total.
			if (productDetail.showMinPrice != null) {
				if (selectedSku == null) {
					totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice * quantity)));
					priceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice)));
				} else {
					if (selectedSku.showPrice != null) {
						totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.showPrice * quantity)));
						priceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.showPrice)));
					} else {
						totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice * quantity)));
						priceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice)));
					}
				}
			}
		});
		// 规格选择点击
		normAdapter.setListener(new NormSelectListener(this));

		operationHelper = new ProductOperationHelper(activity, new OperationCallbackAdapter(this));

		// android.app.Dialog has no Lifecycle of its own, so the helper follows the host activity
		// instead.
		activity.getLifecycle().addObserver(operationHelper);
	}

	/**
	 * Same wiring as the activity overload, with the fragment as the helper's owner and lifecycle
	 * source.
	 */
	private void bindListeners(BaseFragment mainFragment) {
		buyButton.setOnClickListener(this);
		addCartButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		quantityView.setChoiceNum(quantity);
		quantityView.setOnNumberChangerListener(value -> {
			quantity = value;

			if (callback != null) {
				callback.onQuantityChanged(quantity);
			}
			if (productDetail.showMinPrice != null) {
				if (selectedSku == null) {
					totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice * quantity)));
					priceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice)));
				} else {
					if (selectedSku.showPrice != null) {
						totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.showPrice * quantity)));
						priceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.showPrice)));
					} else {
						totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice * quantity)));
						priceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice)));
					}
				}
			}
		});
		// 规格选择点击
		normAdapter.setListener(new NormSelectListener(this));

		operationHelper = new ProductOperationHelper(mainFragment, new OperationCallbackAdapter(this));

		mainFragment.getLifecycle().addObserver(operationHelper);
	}

	/**
	 * Returns the first SKU whose value list equals the current selection as a set, or null when
	 * the detail, its SKU list or a match is missing.
	 */
	private SkuItemBean findMatchingSku(ProductNormTypeAdapter normAdapter, ProductDetailBean productDetailBean) {

		ArrayList<PropertyValueBean> slectList = normAdapter.getSelectedValues();

		// 判断sku的规格和选择的规格是不是一致
		if (productDetailBean == null)
			return null;

		if (productDetailBean.skuItemList != null) {
			for (SkuItemBean item : productDetailBean.skuItemList) {
				if (isSameSelection(slectList, item.propertyValueList)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 已选择的规格，和sku中这个规格是否一致
	 */
	private boolean isSameSelection(ArrayList<PropertyValueBean> slectList, List<PropertyValueBean> list) {

		// Two empty lists count as a match, so a product with no properties matches an SKU that
		// has no values.
		if ((slectList == null || slectList.size() == 0) && (list == null || list.size() == 0)) {
			return true;
		}

		if (slectList == null || list == null) {
			return false;
		}

		// The sizes must agree and each selected value must be found in the SKU by equals, so
		// {Red, L} matches {L, Red} while {Red} fails against {Red, L}.
		if (slectList.size() != list.size()) {
			return false;
		}

		// 判断已选中的规格是否在sku中，如果都在，说明这个sku就是选择的
		for (PropertyValueBean propertyValueBean : slectList) {
			if (!list.contains(propertyValueBean)) {
				return false;
			}
		}

		return true;
	}


	/**
	 * 添加到购物车
	 */
	private void addToCart() {
		// Same checks as buying, plus a guard for a null detail. The matched SKU is added by
		// productItemNo with the chosen quantity, and nothing is added when no SKU
		// matches.
		normAdapter.deliverSelected(new ProductNormTypeAdapter.ResultCallback() {
			@Override
			public void onResult(ArrayList<PropertyValueBean> selectedPropertyValueList) {
				if (selectedPropertyValueList.size() > 0) {
					StringBuilder stringBuilder = new StringBuilder();
					for (PropertyValueBean bean : selectedPropertyValueList) {
						stringBuilder.append(bean.propertyName);
					}
					ToastUtils.showShortToast(String.format("请选择%S", stringBuilder.toString()));
				} else {
					if (quantity == 0) {
						ToastUtils.showToastRes(R.string.product_add_cart_quantity_tips);
						return;
					}

					if (productDetail == null) {
						ToastUtils.showToastRes(R.string.common_error);
						return;
					}
					SkuItemBean skuItemBean = findMatchingSku(normAdapter, productDetail);
					if (skuItemBean != null) {
						operationHelper.addItems(null, new ProductOperationProductItem[]{new ProductOperationProductItem(skuItemBean.productItemNo, quantity, 1)});
					}
				}
			}
		});
	}

	/**
	 * Lets callers replace the title and the line price; a null or zero line price hides that
	 * view, and any other value is struck through and formatted.
	 */
	public void updateHeader(String title, Long linePrice) {
		// 划线价格的展示
		if (linePrice == null || linePrice == 0) {
			linePriceView.setVisibility(View.GONE);
		} else {
			linePriceView.setVisibility(View.VISIBLE);
			linePriceView.getPaint().setFlags(linePriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			linePriceView.setText(String.format("¥%s", linePrice));
			linePriceView.setText(String.format("¥%s", MoneyFormatter.format(linePrice)));
		}
		titleView.setText(title);
	}

	/**
	 * Each constructor calls this before setContentView. It removes the decor padding so the
	 * full-width, content-height window sits flush at the bottom, and lets both the back key and
	 * outside taps cancel.
	 */
	private void setupWindow() {
		Window window = getWindow();
		if (window != null) {
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setGravity(Gravity.BOTTOM);
			window.setAttributes(lp);
			setCancelable(true);
			setCanceledOnTouchOutside(true);
		}
	}

	/**
	 * 创建
	 *
	 * @param context            上下文
	 * @param productDetailBean  商品详情
	 * @param selectedValue      选择的值
	 * @param quantity           商品数量
	 * @param baseFragmentActivi 基础fragmentActivity
	 */
	public static ProductSkuDialog create(Context context, ProductDetailBean productDetailBean, String selectedValue, int quantity, BaseActivity baseFragmentActivi) {
		// Activity host, with a selection string and quantity chosen by the caller.
		return new ProductSkuDialog(context, productDetailBean, selectedValue, quantity, baseFragmentActivi);
	}

	public static ProductSkuDialog create(Context context, ProductDetailBean productDetailBean, BaseFragment baseFragmentActivi) {
		// Fragment host that starts with no selection string and a quantity of 1.
		return new ProductSkuDialog(context, productDetailBean, "", 1, baseFragmentActivi);
	}

	public static ProductSkuDialog create(Context context, ProductDetailBean productDetailBean, BaseFragment baseFragment, int variant) {
		// Same start state as the overload above, but inflates
		// layout_product_detail_normal_dialog.
		return new ProductSkuDialog(context, productDetailBean, "", 1, baseFragment, variant);
	}

	/**
	 * @param context           上下文
	 * @param productDetailBean 商品详情
	 * @param selectedValue     选择的值
	 * @param quantity          商品数量
	 */
	private ProductSkuDialog(Context context, ProductDetailBean productDetailBean, String selectedValue, int quantity, BaseActivity baseFragmentActivi) {
		super(context, R.style.com_ph_dialog_defaultDialog);
		setupWindow();
		setContentView(R.layout.layout_product_detail_dialog);
		// Stops after the dismiss in initData, leaving the buttons without listeners.
		if (initData(context, productDetailBean, selectedValue, quantity)) return;
		bindListeners(baseFragmentActivi);
	}


	/**
	 * Stores the inputs, then returns true after dismissing when the detail or its property list
	 * is null. Views are bound only after the detail check passes.
	 */
	private boolean initData(Context context, ProductDetailBean productDetailBean, String selectedValue, int quantity) {
		this.selectedValues = selectedValue;
		this.quantity = quantity;
		this.productDetail = productDetailBean;
		if (productDetail == null) {
			// callback is still null during construction, so the overridden dismiss reports
			// nothing here.
			dismiss();
			return true;
		}
		bindViews();
		if (productDetail.getPropertyList() == null) {
			dismiss();
			return true;
		}
		bindData(context);
		return false;
	}

	/**
	 * 绑定数据
	 */
	private void bindData(Context context) {
		// 商品图片
		ImageLoaderHolder.getInstance().loadImage(context, AppConfig.imageBaseUrl + productDetail.imageUrl, imageView);
		productNameView.setText(productDetail.productName);
		// 处理选择的属性
		initSelectedProperties();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// 没有选中规格值的属性，默认选中第一个规格值
		for (PropertyBean bean : productDetail.getPropertyList()) {
			if (!hasSelectedValue(bean)) {
				// Runs after initSelectedProperties, so only properties with no preselected match
				// fall back to their first value.
				bean.propertyValueList.get(0).selected = true;
			}
		}
		// 初始化
		normAdapter.setNewData(productDetail.getPropertyList());
		// 以第一个sku的规格作为已选展示
		StringBuilder stringBuilder = new StringBuilder("已选: ");
		// Skipped when skuItemList is null or empty. Only the first SKU's values are used,
		// whatever is selected.
		if (productDetail.skuItemList != null && !productDetail.skuItemList.isEmpty()) {
			for (PropertyValueBean item : productDetail.skuItemList.get(0).propertyValueList) {
				stringBuilder.append(item.propertyValue).append("；");
			}
			// Drops the trailing "；", e.g. values 红 and L give "已选: 红；L". If the first SKU's value
			// list is empty, this removes the space after "已选:" instead.
			stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
		}
		selectedText = stringBuilder.toString();

		selectedSpecView.setText(stringBuilder);
		recyclerView.setAdapter(normAdapter);
		if (productDetail.showMinPrice != null) {
			// During construction selectedSku is still null, because only updatePrice assigns it,
			// so the minimum-price branch runs; without showMinPrice both prices show 0.00.
			if (selectedSku != null && selectedSku.showPrice != null) {
				priceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.showPrice)));
				totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(selectedSku.showPrice * quantity)));
			} else {
				priceView.setText(String.format("￥%s", MoneyFormatter.format(productDetail.showMinPrice)));
				long totalPrice = productDetail.showMinPrice * quantity;
				totalPriceView.setText(String.format("￥%s", MoneyFormatter.format(totalPrice)));
			}
		} else {
			priceView.setText(String.format("￥%s", "0.00"));
			totalPriceView.setText(String.format("￥%s", "0.00"));
		}
		// Hides only the buy button when delivery status is 2 and AppSession is not initialized;
		// adding to the cart stays available.
		if (productDetail.deliveryStatus == 2 && !AppSession.getInstance().isInitialized()) {
			buyButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 创建
	 *
	 * @param productDetailBean 商品详情
	 * @param selectedValue     选择的值
	 * @param quantity          商品数量
	 */
	private ProductSkuDialog(Context context, ProductDetailBean productDetailBean, String selectedValue, int quantity, BaseFragment baseFragmentActivi) {
		super(context, R.style.com_ph_dialog_defaultDialog);
		setupWindow();
		setContentView(R.layout.layout_product_detail_dialog);
		if (initData(context, productDetailBean, selectedValue, quantity)) return;
		bindListeners(baseFragmentActivi);
	}



	public void setCallback(SkuDialogCallback callback) {
		// Set after create returns, so the dismiss that can happen during construction reports
		// nothing.
		this.callback = callback;
	}

	public void setSelectListener(OnSkuSelectedListener listener) {
		// Receives the buy action from onBuyClick; without a listener, buying runs its checks and
		// does nothing more.
		selectListener = listener;
	}

	/**
	 * Receives the dialog's state: dismiss reports the matched SKU, spec text, quantity and total,
	 * and the quantity listener reports each quantity change.
	 */
	public interface SkuDialogCallback {
		void onTotalPriceChanged(String totalPrice);

		void onQuantityChanged(int quantity);

		void onSelectedTextChanged(String selectText);

		void onSkuMatched(SkuItemBean skuItemBean, String text);

		void onChanged();
	}

	/**
	 * 选中
	 */
	public interface OnSkuSelectedListener {

		void onSkuSelected(SkuItemBean skuItemBean, int quantity);
	}
}
