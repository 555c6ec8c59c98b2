/*
 * A form that either creates a receiving address or edits an existing one, chosen by the
 * extra_is_modify flag and the bean passed to start. In modify mode initData fills the form from
 * the passed ChoiceReceiveAddressBean. In either mode the location comes from
 * ChoiceLocationAddressActivity and the name and phone can come from the contacts picker, both
 * returned through onActivityResult. Both pickers first request their runtime permission with
 * RxPermissions and show a dialog if it is refused. submit validates the fields and sends an add
 * or update request through the presenter; the presenter's success callbacks post an
 * AddressChangeEvent and close the screen.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.account.contract.ReceiveAddressEditView;
import com.prinetro.xingfugo.ui.account.bean.AddressChangeEvent;
import com.prinetro.xingfugo.ui.account.bean.ReceiveAddressAddAndUpdateRequstBean;
import com.prinetro.xingfugo.ui.account.presenter.ReceiveAddressAddOrModifyPresenter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class ReceiveAddressAddOrModifyActivity extends BaseActivity<ReceiveAddressAddOrModifyPresenter> implements ReceiveAddressEditView {
    private ImageView maleIcon, femaleIcon;
    private TextView maleText, femaleText, addressText;
    private EditText nameInput, phoneInput, houseInput;

    /**
     * Field initializers run when the activity object is built, so the colors are read through the
     * context held by AppContextHolder rather than through the activity.
     */
    private int unselectedColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_999999);
    private int selectedColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_E84C35);

    /**
     * isMale tracks the gender shown by setGender and is sent as 1 for male and 2 for female.
     */
    private boolean isModify, isMale;
    /**
     * addressBean holds the location picked in ChoiceLocationAddressActivity and stays null until
     * one is picked. receiverBean is the address being edited in modify mode.
     */
    private ReceiveAddressAddAndUpdateRequstBean addressBean;
    private ChoiceReceiveAddressBean receiverBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_address_add_or_modify;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onAfterInit() {
    }

    /**
     * The checks run in order and stop at the first failure, showing a toast. They test for an
     * empty name, a name rejected by MoneyFormatter.isValidText, an empty phone, an empty house
     * number, and a house number rejected the same way.
     */
    private void submit() {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String house = houseInput.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast("收货人姓名不能为空");
            return;
        }

        if (!MoneyFormatter.isValidText(name)) {
            ToastUtils.showShortToast("收货人姓名含不规范字符");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入正确的11位号码");
            return;
        }

        if (TextUtils.isEmpty(house)) {
            ToastUtils.showShortToast("请填写门牌号");
            return;
        }

        if (!MoneyFormatter.isValidText(house)) {
            ToastUtils.showShortToast("门牌号含不规范字符");
            return;
        }

        // In modify mode the request is built from the edited bean, so the stored location is kept
        // unless a new one was picked. In add mode a picked location is required, because that
        // bean becomes the request itself.
        if (isModify) {
            ReceiveAddressAddAndUpdateRequstBean requstBean = new ReceiveAddressAddAndUpdateRequstBean(receiverBean);
            if (addressBean != null) {
                requstBean.setAddressData(addressBean.provinceName, addressBean.cityName, addressBean.regionName,
                        addressBean.addressDetail, addressBean.longitude, addressBean.latitude);
            }

            // Example: with the female option selected, isMale is false and the gender sent is 2.
            requstBean.setData(name, isMale ? 1 : 2, phone, house);
            presenter.updateReceiveAddress(requstBean);
        } else {
            if (addressBean == null) {
                ToastUtils.showShortToast("请填写地址");
                return;
            }

            addressBean.setData(name, isMale ? 1 : 2, phone, house);
            presenter.addReceiveAddress(addressBean);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without this extra, isModify stays false and the screen is in add mode.
        if (intent.hasExtra("extra_is_modify")) {
            isModify = intent.getBooleanExtra("extra_is_modify", false);
        }

        if (isModify) {
            if (intent.hasExtra("extra_receiver_address_bean")
                    && intent.getSerializableExtra("extra_receiver_address_bean") != null) {
                // The views written below are assigned in initViews, so this relies on initViews
                // having run before initData.
                receiverBean = (ChoiceReceiveAddressBean) intent.getSerializableExtra("extra_receiver_address_bean");

                // 用receiverBean初始化界面
                nameInput.setText(receiverBean.receiverName);
                // Only an explicit 2 means female; a gender of 1, null or any other value selects
                // male.
                setGender(!Integer.valueOf(2).equals(receiverBean.gender));
                phoneInput.setText(receiverBean.receiverMobile);
                addressText.setText(receiverBean.addressDetail);
                houseInput.setText(receiverBean.house != null ? receiverBean.house : "");
            } else {
                // Modify mode without a bean can neither prefill the form nor build an update, so
                // the screen closes.
                ToastUtils.showShortToast("数据为传递过来");
                finish();
            }
        }
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.iv_add_contacts, R.id.fl_male, R.id.ll_female, R.id.ll_address, R.id.tv_submit});
    }

    @Override
    protected void initParams() {
        presenter = new ReceiveAddressAddOrModifyPresenter();
    }

    @Override
    protected void initViews() {
        maleIcon = findViewById(R.id.fl_male);
        maleText = findViewById(R.id.tv_male);
        femaleIcon = findViewById(R.id.ll_female);
        femaleText = findViewById(R.id.tv_female);
        nameInput = findViewById(R.id.et_name_input);
        phoneInput = findViewById(R.id.et_phone_input);
        addressText = findViewById(R.id.tv_address);
        houseInput = findViewById(R.id.et_house_input);

        // Starts the form with the male option selected.
        setGender(true);
    }

    private void setGender(boolean isMale) {
        this.isMale = isMale;
        maleIcon.setImageResource(isMale ? R.mipmap.icon_choice_address_selected : R.mipmap.icon_choice_address_unselected);
        maleText.setTextColor(isMale ? selectedColor : unselectedColor);

        femaleIcon.setImageResource(isMale ? R.mipmap.icon_choice_address_unselected : R.mipmap.icon_choice_address_selected);
        femaleText.setTextColor(isMale ? unselectedColor : selectedColor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 54 matches the location picker started from onClick. The picked address
        // replaces any earlier one.
        if (resultCode == RESULT_OK && requestCode == 54) { // 选中地址
            if (data != null && data.hasExtra("extra_address") && data.getSerializableExtra("extra_address") != null) {
                addressBean = (ReceiveAddressAddAndUpdateRequstBean) data.getSerializableExtra("extra_address");
                addressText.setText(addressBean.addressDetail);
            }
        } else if (resultCode == RESULT_OK && requestCode == 98) { // 选择联系人
            if (data != null) {
                // readContactInfo must yield at least two entries: the first is used as the name
                // and the second as the phone.
                String[] datas = SystemUtils.readContactInfo(data.getData());

                if (datas == null || datas.length < 2) {
                    ToastUtils.showShortToast("获取联系人失败");
                    return;
                }

                nameInput.setText(String.valueOf(datas[0]));
                if (!TextUtils.isEmpty(datas[0])) {
                    // Places the cursor after the filled-in name.
                    nameInput.setSelection(datas[0].length());
                }
                phoneInput.setText(String.valueOf(datas[1]));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_male:
                setGender(true);
                break;
            case R.id.ll_female:
                setGender(false);
                break;
            case R.id.ll_address:
                // 定位权限
                new RxPermissions(this).request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                        .subscribe((Consumer<Boolean>) isGranted -> {
                            // The picker opens only when the permission is granted and location
                            // services are on. Otherwise a dialog with a single left button is
                            // shown, and its callback is told whether location services were on.
                            boolean locationOpen = SystemUtils.isLocationEnabled(context);
                            if (isGranted && locationOpen) {
                                startActivityForResult(new Intent(context, ChoiceLocationAddressActivity.class), 54);
                            } else {
                                CommonDialog dialog = CommonDialog.create(context, "您未开启定位服务，无法定位您的位置");
                                dialog.setLeftText("去开启");
                                dialog.setRightText("");
                                dialog.setListener(new AddressOperationCallback(this, locationOpen));
                                dialog.show();
                            }
                        });
                break;
            case R.id.iv_add_contacts:
                new RxPermissions(this).request(new String[]{Manifest.permission.READ_CONTACTS})
                        .subscribe((Consumer<Boolean>) isGranted -> {
                            if (isGranted) {
                                // Picks a phone entry from the contacts provider; the result comes
                                // back under request code 98.
                                Intent addressPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                                addressPickerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(addressPickerIntent, 98);
                            } else {
                                CommonDialog dialog = CommonDialog.create(context, "您未授予访问通讯录权限，无法获取联系人信息");
                                dialog.setListener(new ContactsPermissionCallback(this));
                                dialog.setLeftText("去开启");
                                dialog.setRightText("");
                                dialog.show();
                            }
                        });
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    public void onAddressUpdated() {
        // The AddressChangeEvent built here is the type handled by ReceiveAddressActivity.onEvent,
        // which ignores the type. Both callbacks close this screen.
        EventBus.getDefault().post(new AddressChangeEvent(AddressChangeEvent.MODIFY));
        finish();
    }

    @Override
    public void onAddressAdded() {
        EventBus.getDefault().post(new AddressChangeEvent(AddressChangeEvent.ADD));
        finish();
    }

    /**
     * The bean is added only when one is given, so modify mode without a bean reaches the close
     * branch in initData.
     */
    public static void start(Context context, boolean isModify, ChoiceReceiveAddressBean bean){
        Intent intent = new Intent(context, ReceiveAddressAddOrModifyActivity.class);
        intent.putExtra("extra_is_modify", isModify);
        if (bean != null) {
            intent.putExtra("extra_receiver_address_bean", bean);
        }
        context.startActivity(intent);
    }
}
