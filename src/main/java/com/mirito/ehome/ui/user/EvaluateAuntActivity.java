/*
 * Lets the user score and comment on the aunt who served an order. onCreate builds the views and
 * then fills them from the "aunt_info" and "order_item" serializable extras. The submit listener
 * calls submitEvaluation, which reads the chosen score and the comment and starts
 * SubmitEvaluateTask. If an extra is missing, its part of the header is left blank.
 */
package com.mirito.ehome.ui.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.ToastUtils;
import com.mirito.ehome.R;
import com.mirito.ehome.model.AuntInfo;
import com.mirito.ehome.model.OrderItem;
import com.mirito.ehome.ui.BaseActivity;
import com.mirito.ehome.util.ApiUrlBuilder;
import com.mirito.ehome.util.StatusLabels;

/**
 * 家政服务评价, 服务打分，评论内容
 * 
 * @see OrderItem
 * @see AuntInfo
 */
public class EvaluateAuntActivity extends BaseActivity {
  
  private TextView nameView;
  private TextView phoneView;
  private TextView orderInfoView;
  private RadioGroup ratingGroup;
  private EditText commentEdit;
  private Button submitButton;
  
  private OrderItem orderItem;
  private AuntInfo aunt;
  
  ImageView auntAvatar;
  
  private void initViews() {
    auntAvatar = (ImageView) findViewById(R.id.auntAvatar);
    nameView = (TextView) findViewById(R.id.auntName);
    phoneView = (TextView) findViewById(R.id.auntPhone);
    orderInfoView = (TextView) findViewById(R.id.auntOrderInfo);
    ratingGroup = (RadioGroup) findViewById(R.id.radioGroup1);
    commentEdit = (EditText) findViewById(R.id.commentEdit);
    submitButton = (Button) findViewById(R.id.submitButton);
    
    submitButton.setOnClickListener(new SubmitClickListener(this));
  }
  
  private void loadData(){
    aunt = (AuntInfo) getIntent().getSerializableExtra("aunt_info");
    orderItem = (OrderItem) getIntent().getSerializableExtra("order_item");
    if(aunt!=null){
      String url = aunt.getAvatarUrl();
      // The avatar is requested with the raw URL and with the form returned by encodeServiceUrl.
      // The callback receives the result.
      ImageLoader.loadImage(url, ApiUrlBuilder.encodeServiceUrl(url), new ImageLoadCallbackImpl(this));
      nameView.setText(aunt.getName());
      phoneView.setText(aunt.getPhone());
    }
    if(orderItem!=null){
      String info = orderItem.getServiceTime() + " " + StatusLabels.getServiceTitle(this, orderItem.getBizType());
      orderInfoView.setText(info);
    }
  }
  
  final void submitEvaluation() {
    // The radio choice maps to a score: radioBad gives 1, radioMiddle gives 3, and any other
    // button, or no selection at all (id -1), keeps the default of 5.
    int rating = 5;
    switch(ratingGroup.getCheckedRadioButtonId()) {
      case R.id.radioBad:
        rating = 1;
        break;
      case R.id.radioMiddle:
        rating = 3;
        break;
      default:
    }
    
    String comment = commentEdit.getText().toString().trim();
    // A comment that is empty or only whitespace blocks submission; the field shows an error and a
    // toast repeats it.
    if (StringUtils.isEmpty(comment)) {
      commentEdit.setError(getString(R.string.service_evaluate_empty));
      ToastUtils.show(R.string.service_evaluate_empty);
      return;
    }
    
    String orderId = orderItem.getOrderId();
    String auntId = aunt.getId();
    String tel = PreferenceUtils.getString(this, "user_tel");
    
    // The task starts only when the order id, the aunt id and the stored phone are all non-empty;
    // otherwise the click has no visible effect.
    if(StringUtils.isNotEmpty(orderId) && StringUtils.isNotEmpty(auntId) && StringUtils.isNotEmpty(tel)) {
      new SubmitEvaluateTask(this, orderId, auntId, tel, rating, comment).execute();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.evaluate_aunt);
    setTitle(R.string.service_evaluation);
    initViews();
    // loadData writes into the views, so initViews has to run first.
    loadData();
  }
}
