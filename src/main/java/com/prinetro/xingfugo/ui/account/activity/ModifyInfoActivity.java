/*
 * Shows the profile passed in as the "userInfoBean" extra and lets the user change gender, avatar
 * and WeChat binding, open the name, address and phone screens, or log out. Each change goes
 * through ModiftyInfoPresenter, which answers through the UnbindMobileView callbacks further down.
 * The avatar path runs camera or gallery, then a system crop, then decodeSampledBitmap, then
 * requestUploadToken, showUploadToken and uploadAvatar to Qiniu. Those steps share bitmap,
 * cropUri, returnData and uploadKey. EventBus delivers name, phone and WeChat bind updates from
 * other screens between initData and onDestroy.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.FileUriUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.view.PhoneNumberEditText;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.event.LoginUserChangeEvent;
import com.prinetro.xingfugo.jpush.TagAliasHelper;
import com.prinetro.xingfugo.ui.account.bean.UnBindMobileSMSCode;
import com.prinetro.xingfugo.ui.account.bean.UpLoadQNTokenRequstBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoModifyEventBusBean;
import com.prinetro.xingfugo.ui.account.presenter.ModiftyInfoPresenter;
import com.prinetro.xingfugo.widget.ActionDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改用户资料、绑定手机页面
 */
public class ModifyInfoActivity extends BaseActivity<ModiftyInfoPresenter> implements UnbindMobileView {
    private RelativeLayout userNameLayout;
    private TextView logoutText;
    private RelativeLayout bankPhoneLayout;
    private TextView nicknameText;
    private PhoneNumberEditText phoneEdit;
    private ImageView maleImage;
    /**
     * maleSelected and femaleSelected mirror which gender icon is marked, and onClick uses them so
     * that tapping the current choice sends nothing. Both start as male before onAfterInit reads
     * the gender.
     */
    private boolean maleSelected = true;
    private ImageView femaleImage;
    private boolean femaleSelected = false;
    private RoundImageView avatarImage;
    private RelativeLayout avatarLayout;
    private RelativeLayout addressLayout;
    /**
     * May be null, in which case onAfterInit fills nothing and the WeChat row ignores taps. Its
     * bindWx value is changed locally after a bind or unbind succeeds, so later taps pick the
     * right action.
     */
    private UserInfoBean userInfo;
    private TextView bindWxText;
    private RelativeLayout wxBindLayout;
    /**
     * Set in onActivityResult from the camera, gallery or crop result. It is encoded to PNG for
     * upload and shown in showUserInfoUpdated when uploadStage is 1.
     */
    private Bitmap bitmap;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
        disableFileUriExposure();
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("userInfoBean");
    }

    // 设置一个不做任何检测的VmPolicy，使file://的Uri可以传给其他应用
    private void disableFileUriExposure() {
        // StrictMode.setVmPolicy replaces the VM policy for the whole process, not only for this
        // activity.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void initViews() {
        userNameLayout = findViewById(R.id.user_name_layout);
        logoutText = findViewById(R.id.logout_text);
        bankPhoneLayout = findViewById(R.id.bank_phone_layout);
        nicknameText = findViewById(R.id.nickname_text);
        phoneEdit = findViewById(R.id.phone_edit);
        maleImage = findViewById(R.id.male_image);
        femaleImage = findViewById(R.id.female_image);
        avatarImage = findViewById(R.id.avatar_image);
        avatarLayout = findViewById(R.id.avatar_layout);
        addressLayout = findViewById(R.id.address_layout);
        bindWxText = findViewById(R.id.bind_wx_text);
        wxBindLayout = findViewById(R.id.bind_wx_layout);
    }

    @Override
    protected void initParams() {
        presenter = new ModiftyInfoPresenter();
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.user_name_layout, R.id.logout_text, R.id.bank_phone_layout,
                R.id.male_image, R.id.female_image, R.id.avatar_image, R.id.address_layout, R.id.bind_wx_layout});
    }

    @Override
    protected void onAfterInit() {
        // Each field is filled only when the extra exists and the value is non-empty, so blank
        // values keep whatever the layout shows.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                nicknameText.setText(userInfo.getNickname());
            }
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                phoneEdit.setText(userInfo.getMobile());
            }
            // The phone field is display only; changing the number goes through bank_phone_layout
            // and VerifyIdentityActivity.
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
            // Gender code "1" marks male and "2" female; any other value leaves the icons as the
            // layout set them while the flags stay at male.
            if (!TextUtils.isEmpty(userInfo.getGender())) {
                if (userInfo.getGender().equals("1")) {
                    maleImage.setBackgroundResource(R.mipmap.ic_select_round);
                    femaleImage.setBackgroundResource(R.mipmap.ic_unselect_round);
                    maleSelected = true;
                    femaleSelected = false;
                } else if (userInfo.getGender().equals("2")) {
                    maleImage.setBackgroundResource(R.mipmap.ic_unselect_round);
                    femaleImage.setBackgroundResource(R.mipmap.ic_select_round);
                    maleSelected = false;
                    femaleSelected = true;
                }
            }
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                // A value containing "http" is loaded as is. Anything else is taken as a path and
                // prefixed with AppConfig.imageBaseUrl.
                if (userInfo.getAvatar().contains("http") || userInfo.getAvatar().contains("https")) {
                    ImageLoaderHolder.getInstance().loadImageWithPlaceholder(this, userInfo.getAvatar(),
                            avatarImage, R.mipmap.ic_my_logo_big, R.mipmap.ic_my_logo_big);
                } else {
                    ImageLoaderHolder.getInstance().loadImageWithPlaceholder(this,
                            AppConfig.imageBaseUrl + userInfo.getAvatar(),
                            avatarImage, R.mipmap.ic_my_logo_big, R.mipmap.ic_my_logo_big);
                }
            }
            // "0" shows unbound in gray and "1" bound in red; onClick, showWechatBound and
            // showWechatUnbound use the same two codes.
            if (!TextUtils.isEmpty(userInfo.getBindWx())) {
                if (userInfo.getBindWx().equals("0")) {
                    bindWxText.setText("未绑定");
                    bindWxText.setTextColor(getResources().getColor(R.color.text_gray));
                } else if (userInfo.getBindWx().equals("1")) {
                    bindWxText.setText("已绑定");
                    bindWxText.setTextColor(getResources().getColor(R.color.text_red_02));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.user_name_layout:
                intent = new Intent(this, ModifyUserNameActivity.class);
                // The current nickname goes out as "userName"; ModifyUserNameActivity posts the
                // accepted name back through EventBus to onMessageEvent.
                intent.putExtra("userName", nicknameText.getText().toString());
                startActivity(intent);
                break;
            case R.id.address_layout:
                intent = new Intent(this, ReceiveAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.logout_text:
                CommonDialog commonDialog = CommonDialog.create(this, "确定退出当前帐号？");
                commonDialog.setListener(new LogoutConfirmListener(this));
                commonDialog.setRightText("退出");
                commonDialog.setRightTextColor(getResources().getColor(R.color.text_red_04));
                commonDialog.show();
                break;
            case R.id.bank_phone_layout:
                //修改绑定手机号，先进入身份验证页面
                intent = new Intent(this, VerifyIdentityActivity.class);
                intent.putExtra("modify_bank_phone", phoneEdit.getText().toString());
                startActivity(intent);
                break;
            case R.id.male_image:
                if (!maleSelected) {
                    maleImage.setBackgroundResource(R.mipmap.ic_select_round);
                    femaleImage.setBackgroundResource(R.mipmap.ic_unselect_round);
                    maleSelected = true;
                    femaleSelected = false;
                    // Clicking the gender already selected sends nothing. uploadStage 0 keeps
                    // showUserInfoUpdated from swapping the avatar when this update succeeds.
                    uploadStage = 0;
                    // The gender code travels in the second argument; ModifyUserNameActivity uses
                    // the third slot for the name and leaves the others empty.
                    presenter.updateUserInfo("", "1", "");
                }
                break;
            case R.id.female_image:
                if (!femaleSelected) {
                    maleImage.setBackgroundResource(R.mipmap.ic_unselect_round);
                    femaleImage.setBackgroundResource(R.mipmap.ic_select_round);
                    maleSelected = false;
                    femaleSelected = true;
                    uploadStage = 0;
                    presenter.updateUserInfo("", "2", "");
                }
                break;
            case R.id.avatar_image:
                showChanePhoto(avatarLayout);
                break;

            case R.id.bind_wx_layout:
                // Taps do nothing until userInfo has a bindWx value; "1" asks to unbind, and any
                // other non-empty value starts a bind.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getBindWx())) {
                    if (userInfo.getBindWx().equals("1")) {
                        //解绑微信
                        CommonDialog unbindDialog = CommonDialog.create(this, "确定解除与微信账号的关联关系吗？");
                        unbindDialog.setListener(new UnbindWechatConfirmListener(this));
                        unbindDialog.setRightText("确定解绑");
                        unbindDialog.setRightTextColor(getResources().getColor(R.color.text_red_04));
                        unbindDialog.setLeftText("取消");
                        unbindDialog.show();
                    } else {
                        //绑定微信
                        if (MoneyFormatter.isWxInstalled(this)) {
                            IWXAPI api = AppSession.getInstance().getWxApi(true);
                            SendAuth.Req req = new SendAuth.Req();
                            // The snsapi_userinfo scope requests user info access, and the state
                            // and transaction strings tag this request as a bind.
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_bind";
                            req.transaction = "bind_wx";
                            api.sendReq(req);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initData; EventBus keeps a reference to each
        // registered subscriber, so skipping it would keep the destroyed activity reachable.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoModifyEventBusBean bean) {
        // Each field is applied only when non-empty, so one event can carry just a name, just a
        // phone or just a WeChat code; ModifyUserNameActivity sends only a name.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            nicknameText.setText(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getPhone())) {
            // After a new phone number arrives, the field is made non-focusable again so it stays
            // display only.
            phoneEdit.setText(bean.getPhone());
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
        }
        // A bind result code arriving here is handed to presenter.bindWeChat.
        if (!TextUtils.isEmpty(bean.getWxBindResultCode())) {
            presenter.bindWeChat(bean.getWxBindResultCode());
        }
    }

    class AvatarPickListener implements ActionDialog.ActionDialogListener {

        @Override
        public void onActionDialogClick(int position) {
            // Position 0 picks the camera and 1 the gallery, and any other position does nothing.
            // sourceType must be set before openImageSource reads it. The 2048 sizes exceed
            // setOutputSize's limits, so both bounds become 360.
            if (position == 0) {
                sourceType = 0;
                openImageSource(2048, 2048, true);
            } else if (position == 1) {
                sourceType = 1;
                openImageSource(2048, 2048, true);
            }
        }
    }

    public void showChanePhoto(View view) {
        // The chooser's selection arrives in AvatarPickListener.onActionDialogClick.
        ActionDialog dialog = ActionDialog.create(this);
        dialog.setListener(new AvatarPickListener());
        dialog.show();
    }

    /**
     * Window alpha runs from 0, fully transparent, to 1, opaque.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * onActivityResult tells the camera, gallery and crop results apart by these request codes;
     * REQUEST_IMAGE_CROP reaches startCrop as its stage argument.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_IMAGE_PICK = 1;
    private static final int REQUEST_IMAGE_CROP = 2;

    /**
     * 0 means camera and 1 means gallery; AvatarPickListener sets it.
     */
    int sourceType;
    /**
     * These are the decode bounds for decodeSampledBitmap, set by setOutputSize; with the 2048
     * requests both are 360.
     */
    private int maxWidth;
    private int maxHeight;
    private String imageDir;
    /**
     * When true, camera and gallery results go through a crop before decoding.
     */
    private boolean cropEnabled;
    /**
     * The requested crop output, 360 x 360, passed as outputX and outputY.
     */
    private final int cropWidth = 360;
    private final int cropHeight = 360;
    /**
     * Tells onActivityResult where the crop result lives: true means a Bitmap in the "data" extra,
     * false means a file at data.getData() or cropUri.
     */
    private boolean returnData;
    private final int thumbWidth = 360;
    private final int thumbHeight = 360;
    /**
     * Points at images/temp.jpg under getFilesDir; the camera writes there, and the camera-path
     * crop writes back over it.
     */
    private Uri cropUri;

    private void openImageSource(int width, int height, boolean enableCrop) {
        // Every pick reuses the same temp.jpg, so a new photo overwrites the previous one.
        imageDir = getFilesDir() + File.separator + "images" + File.separator;
        setOutputSize(width, height);
        cropEnabled = enableCrop;
        File tempFile = new File(imageDir, "temp.jpg");

        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }

        // From API 24, FileUriUtils.getUriForFile supplies the Uri; older versions take
        // Uri.fromFile directly.
        if (Build.VERSION.SDK_INT >= 24) {
            cropUri = FileUriUtils.getUriForFile(this, tempFile);
        } else {
            cropUri = Uri.fromFile(tempFile);
        }
        Intent intent = null;
        // The camera writes its image into cropUri, while the gallery returns the chosen image's
        // Uri in the result intent instead.
        if (sourceType == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_IMAGE_PICK);
        }
    }

    //设置输出图片尺寸
    public void setOutputSize(int width, int height) {
        // A width is kept only in 1..999 and a height only in 1..719; anything else, such as 2048
        // or 0, falls back to 360.
        if (width < 1000 && width > 0) {
            maxWidth = width;
        } else {
            maxWidth = 360;
        }
        if (height < 720 && height > 0) {
            maxHeight = height;
        } else {
            maxHeight = 360;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip all handling but still reach super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    // Capture with crop crops the temp file in place; without crop, the temp file
                    // is decoded directly.
                    if (cropEnabled) {
                        cropToFile(cropUri, cropWidth, cropHeight, REQUEST_IMAGE_CROP);
                    } else {
                        bitmap = decodeSampledBitmap(cropUri, maxWidth, maxHeight);
                        requestUploadToken();
                    }
                    break;
                case REQUEST_IMAGE_PICK:
                    // With crop, the picked image is cropped, and returnData from
                    // cropWithAutoOutput decides whether the result comes back inline or in
                    // cropUri.
                    Uri imageUri = data.getData();
                    if (cropEnabled) {
                        cropWithAutoOutput(imageUri, cropUri, cropWidth, cropHeight, REQUEST_IMAGE_CROP);
                    } else {
                        bitmap = decodeSampledBitmap(imageUri, maxWidth, maxHeight);
                        requestUploadToken();
                    }
                    break;
                case REQUEST_IMAGE_CROP:
                    // A crop result without an intent is ignored, so no upload starts.
                    if (data == null) {
                        break;
                    }
                    if (returnData) {
                        // Inline result: a null "data" extra shows a toast and stops before any
                        // upload.
                        bitmap = (Bitmap) data.getParcelableExtra("data");
                        if (bitmap == null) {
                            ToastUtils.showShortToast("获取图片失败");
                            break;
                        }
                    } else {
                        //通过CROP_URI获取Bitmap
                        Uri croppedUri = data.getData();
                        // When the crop returns no Uri, the file written to cropUri is decoded
                        // instead.
                        if (croppedUri == null) {
                            croppedUri = cropUri;
                        }
                        bitmap = decodeSampledBitmap(croppedUri, maxWidth, maxHeight);
                    }
                    // decodeSampledBitmap may have returned null here; uploadAvatar then fails
                    // inside its try block and shows the failure toast.
                    requestUploadToken();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set by requestUploadToken and reused by uploadAvatar, so the token request and the upload
     * name the same key.
     */
    private String uploadKey;

    private void requestUploadToken() {
        // For mobile M at millisecond time T the key is userapp/M_T.png, so each upload gets a new
        // key.
        uploadKey = "userapp/" +
                AppSession.getInstance().getLoginAccount().getMobile() +
                "_" + System.currentTimeMillis() + ".png";
        UpLoadQNTokenRequstBean bean = new UpLoadQNTokenRequstBean();
        bean.setBucket("");
        bean.setKey(this.uploadKey);
        // The token comes back through showUploadToken, which starts uploadAvatar.
        presenter.getUploadToken(bean);
    }

    private void uploadAvatar(String uploadToken) {
        try {
            // The chunk size is 512 KB, the put threshold 1 MB, and the connect and response
            // timeouts are 10 and 60 seconds.
            Configuration.Builder builder = new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .responseTimeout(60)
                    .recorder(null);
            // The setting xingfugo.qiniuUpHost points the upload at another upload host than the
            // one Qiniu finds for the token.
            String upHost = System.getProperty("xingfugo.qiniuUpHost");
            if (upHost != null) {
                // With the override, the upload uses that single host over http.
                builder.zone(new FixedZone(new String[]{upHost})).useHttps(false);
            }
            Configuration config = builder.build();
            UploadManager uploadManager = new UploadManager(config);
            // A null bitmap throws here, and the catch below shows the failure toast instead of
            // uploading.
            byte[] dataByte = toPngBytes(bitmap);
            // The result goes to AvatarUploadCompletionHandler, and progress and cancel checks go
            // to the two helpers in UploadOptions; each is built with this activity.
            uploadManager.put(dataByte, this.uploadKey, uploadToken,
                    new AvatarUploadCompletionHandler(this),
                    new UploadOptions(null, null, false,
                            new ModifyInfoUploadProgress(this), new ModifyInfoCancelSignal(this)));
        } catch (Exception e) {
            ToastUtils.showFailedToast("修改失败");
        }
    }

    public byte[] toPngBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    //获取到上传凭证后上传头像
    @Override
    public void showUploadToken(String data) {
        // An empty token means nothing is uploaded and a failure toast is shown.
        if (!TextUtils.isEmpty(data)) {
            uploadAvatar(data);
        } else {
            ToastUtils.showFailedToast("修改失败");
        }
    }

    /**
     * Only the value 1 makes showUserInfoUpdated put bitmap into avatarImage; gender clicks set 0
     * before their update.
     */
    int uploadStage = 0;//上传完更新图像需要修改头像的标识

    @Override
    public void showUserInfoUpdated() {
        if (uploadStage == 1) {
            avatarImage.setImageBitmap(bitmap);
        }
        ToastUtils.showSuccessToast("修改成功");
    }

    @Override
    public void showUploadTokenError(String message) {

    }

    /**
     * 解绑微信成功 更新界面
     */
    @Override
    public void showWechatUnbound() {
        // Resetting bindWx to "0" makes the next tap on the WeChat row start a bind instead of
        // asking to unbind.
        userInfo.setBindWx("0");
        bindWxText.setText("未绑定");
        bindWxText.setTextColor(getResources().getColor(R.color.text_gray));
        ToastUtils.showSuccessToast("解绑成功");
    }

    @Override
    public void showSendSmsCodeError(String message) {

    }

    @Override
    public void showVerifyError(String message) {

    }

    @Override
    public void showNewMobileBound() {

    }

    @Override
    public void showWechatBound() {
        bindWxText.setText("已绑定");
        // Setting "1" makes the next tap on the WeChat row open the unbind dialog.
        userInfo.setBindWx("1");
        bindWxText.setTextColor(getResources().getColor(R.color.text_red_02));
        ToastUtils.showSuccessToast("绑定成功");
    }

    @Override
    public void showUnbindSmsCodeVerified(UnBindMobileSMSCode data) {

    }

    @Override
    public void showBindWechatError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showLogoutSuccess() {
        // The alias is built from the login account's user id, so this block must run before
        // setLoginAccount(null) below. The stored "jpush_alias" value, default 0, is passed first
        // to applyTagAlias.
        int alias = SpUtils.getInt("jpush_alias", 0);
        TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
        tagAliasBean.action = 3;
        tagAliasBean.alias = "" + AppSession.getInstance().getLoginAccount().getUserId();
        tagAliasBean.isAliasAction = true;
        TagAliasHelper.getInstance().applyTagAlias(this, alias, tagAliasBean);
        //退出登录停止推送
        JPushInterface.stopPush(this);
        ToastUtils.showShortToast("退出登录成功");
        // The session is cleared and LOGIN_OUT is posted before finish, so other EventBus
        // subscribers see the logout.
        AppSession.getInstance().continueEnabled = false;
        AppSession.getInstance().setLoginAccount(null);
        EventBus.getDefault().post(new LoginUserChangeEvent(LoginUserChangeEvent.LOGIN_OUT));
        finish();
    }

    @Override
    public void showBindNewMobileError(String message) {

    }

    @Override
    public void showUnbindWechatError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showUpdateUserInfoError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showLogoutError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showNewMobileSmsCodeError(String message) {

    }

    @Override
    public void showSmsCodeSent() {

    }

    @Override
    public void showNewMobileSmsCodeSent() {

    }

    /**
     * Decodes in two passes. The first reads only the image size, then the stream is closed and
     * reopened because that decode consumed it. The second pass decodes with the factor from
     * calculateInSampleSize. Returns null when the size can't be read or on any exception.
     */
    public Bitmap decodeSampledBitmap(Uri imageUri, int maxWidth, int maxHeight) {
        InputStream in = null;
        try {
            ContentResolver resolver = getContentResolver();
            in = resolver.openInputStream(imageUri);
            int dw = maxWidth;
            int dh = maxHeight;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // With inJustDecodeBounds, no pixels are allocated; only outWidth and outHeight are
            // filled.
            BitmapFactory.decodeStream(in, null, options);

            if (in != null) {
                in.close();
            }

            // Both sizes stay -1 when the stream is not a readable image.
            if (options.outWidth != -1 && options.outHeight != -1) {
                BitmapFactory.Options finalOptions = new BitmapFactory.Options();
                int scale = calculateInSampleSize(options, dw, dh);
                finalOptions.inSampleSize = scale;
                finalOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                in = resolver.openInputStream(imageUri);
                return BitmapFactory.decodeStream(in, null, finalOptions);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Closes the second stream; the first was already closed above.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Doubles the factor while both the scaled height and the scaled width still exceed the
     * limits. For a 4000 x 3000 photo and 360 x 360, factor 8 gives 375 and 500, still too big, so
     * it goes to 16. There 3000/16 = 187 ends the loop, giving about 250 x 187 pixels.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height;
            final int halfWidth = width;
            // The loop stops as soon as either side fits, so the result can fall below the limit
            // on one side; an image already within both limits keeps factor 1.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private void cropToFile(Uri sourceUri, int outWidth, int outHeight, int stage) {
        // Camera path: it reads and writes the same Uri, so the crop result replaces temp.jpg and
        // returnData is false.
        returnData = false;
        startCrop(sourceUri, sourceUri, outWidth, outHeight, returnData, stage);
    }

    private void startCrop(Uri sourceUri, Uri cropUri, int outWidth, int outHeight, boolean returnData, int stage) {
        try {
            // If no activity handles this action, the exception is caught, a failure toast is shown
            // and no result arrives.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(sourceUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", outWidth);
            intent.putExtra("outputY", outHeight);
            intent.putExtra("scale", true);
            if (returnData) {
                // With return-data, the image comes back in the "data" extra instead of being
                // written to a file.
                intent.putExtra("return-data", returnData);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            }
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, stage);
        } catch (Exception e) {
            ToastUtils.showShortToast("获取图片失败");
        }
    }

    private void cropWithAutoOutput(Uri sourceUri, Uri cropUri, int outWidth, int outHeight, int stage) {
        // True when both bounds are at most 360, as with the 2048 requests clamped to 360, so
        // gallery crops return an inline Bitmap.
        returnData = maxWidth <= 360 && maxHeight <= 360;
        startCrop(sourceUri, cropUri, outWidth, outHeight, returnData, stage);
    }
}
