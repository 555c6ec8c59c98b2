/*
 * Shows the help and feedback screen: a list of help entries plus rows for version info, the two
 * agreement pages and customer service. The presenter's help list request runs from initData, and
 * its result comes back through showHelpFeedbacks or showHelpFeedbacksError. Tapping an entry
 * hands the whole bean to HelpFeedBackDetailsActivity. onClick routes the fixed rows either to
 * other activities or to a bottom dialog showing a service phone number.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.loadmore_refresh_view.NormalLoadMoreView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.account.contract.HelpFeedbackView;
import com.prinetro.xingfugo.ui.account.adapter.HelpFeedBackAdapter;
import com.prinetro.xingfugo.ui.account.bean.HelpFeedBackResulyBean;
import com.prinetro.xingfugo.ui.account.presenter.UserPresenter;
import com.prinetro.xingfugo.widget.BottomDialog;

import java.util.List;

public class HelpFeedBackActivity extends BaseActivity<UserPresenter> implements HelpFeedbackView {

  private TextView serviceButton;
  private RelativeLayout versionLayout;

  /**
   * Starts with null data. The list stays empty until showHelpFeedbacks hands it the presenter's
   * result.
   */
  private HelpFeedBackAdapter feedbackAdapter = new HelpFeedBackAdapter(null);
  private RecyclerView feedbackList;
  /**
   * Kept as a field, so a number picked on one click is still there on the next click, even if the
   * current shop has no number by then.
   */
  private String telephone;//客服电话

  @Override
  protected void initData() {
    // The "1" argument is passed to the presenter unchanged.
    presenter.loadHelpFeedback("1");
  }

  @Override
  protected void initListener() {
    // Sends clicks on these four views to this activity's onClick, where the switch handles each
    // id.
    setOnClickListeners(new int[]{R.id.version_layout, R.id.service_button, R.id.register_button, R.id.private_layout});
    feedbackAdapter.setOnItemClickListener((adapter, view, position) -> {
      // The clicked bean goes as a Serializable extra under "help_feedback_details", the same key
      // HelpFeedBackDetailsActivity reads back.
      HelpFeedBackResulyBean feedbackDetails = (HelpFeedBackResulyBean) adapter.getData()
          .get(position);
      Intent intent = new Intent(this, HelpFeedBackDetailsActivity.class);
      intent.putExtra("help_feedback_details", feedbackDetails);
      startActivity(intent);
    });
  }

  @Override
  protected void initParams() {
    presenter = new UserPresenter();
  }

  @Override
  protected void initViews() {
    versionLayout = findViewById(R.id.version_layout);
    feedbackList = findViewById(R.id.feedback_list);
    serviceButton = findViewById(R.id.service_button);
    feedbackList.setLayoutManager(new LinearLayoutManager(context));
    feedbackList.setAdapter(feedbackAdapter);
    feedbackAdapter.setLoadMoreView(new NormalLoadMoreView());
  }

  @Override
  public void showHelpFeedbacksError(String msg) {
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void showHelpFeedbacks(List<HelpFeedBackResulyBean> data) {
    // Replaces the adapter's whole data set with the new list instead of appending to it.
    feedbackAdapter.setNewData(data);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.version_layout:
        Intent intent = new Intent(this, VersionUpdateActivity.class);
        startActivity(intent);
        break;
      case R.id.register_button:
        Intent registerIntent = new Intent(this, AgreementDetailsActivity.class);
        // Both agreement rows open the same activity with the same title. Only the textCode extra
        // tells them apart.
        registerIntent.putExtra("extra_title", "服务协议和隐私政策");
        registerIntent.putExtra("textCode", "user_register_protocol");
        startActivity(registerIntent);
        break;
      case R.id.private_layout:
        Intent privateIntent = new Intent(this, AgreementDetailsActivity.class);
        privateIntent.putExtra("textCode", "private_protocol");
        privateIntent.putExtra("extra_title", "服务协议和隐私政策");
        startActivity(privateIntent);

        break;
      case R.id.service_button:
        // The current shop's number wins when it exists and is non-empty. Otherwise the earlier
        // value is kept, and only an empty value falls back to the default string resource.
        if (AppSession.getInstance().getCurrentShop()!=null&& !TextUtils.isEmpty(AppSession.getInstance().getCurrentShop().getTelephone())){
          telephone = AppSession.getInstance().getCurrentShop().getTelephone();
        }
        if (TextUtils.isEmpty(telephone)){
          telephone = getString(R.string.shop_number_default);
        }
        BottomDialog.create(context,telephone).show(); //联系客服
        break;
      default:
        break;
    }
  }

  @Override
  protected void onAfterInit() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_help_feedback;
  }
}
