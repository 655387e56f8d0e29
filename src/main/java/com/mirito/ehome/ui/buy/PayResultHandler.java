/*
 * Handles messages posted to the order activity's handler and acts only on those whose what is 1,
 * which carry a raw payment result string. It shows one of three dialogs: a reminder, a success
 * dialog that closes the activity, or a failure dialog with the status and memo. On success it
 * reports the payment in the background, using the phone number and order id saved in preferences.
 * The stored order id is cleared after every result.
 */
package com.mirito.ehome.ui.buy;

import android.os.Handler;
import android.os.Message;

import com.hualong.framework.util.PreferenceUtil;
import com.hualong.framework.util.StringUtil;
import com.hualong.framework.log.Logger;
import com.mirito.ehome.R;
import com.mirito.ehome.pay.PayDialogs;
import com.mirito.ehome.pay.PayResult;
import com.mirito.ehome.pay.PayResultParser;

class PayResultHandler extends Handler {
    final OrderActivity activity;
	
	PayResultHandler(OrderActivity activity) {
		this.activity = activity;
	}
	
	  public void handleMessage(Message msg) 
      {
          try {
              String result = (String)msg.obj;
              Logger.debug(activity.TAG, result);
        	  
              switch (msg.what) 
              {
              case 1:
              {
              	String orderInfo = result;
              	String retVal = "";
              	boolean isPaid = false;
              	
                  try 
                  {
                      PayResult payResult = new PayResult(orderInfo);
                      // A PayResult code of 1 gets the reminder dialog, and the status fields are
                      // not parsed.
                      if( payResult.getCode() == 1 ){
                    	  PayDialogs.showDialog(activity, "提示",
                    			  activity.getResources().getString(R.string.remind_alipay),
                    			  android.R.drawable.ic_dialog_alert);
                      } else {
                    	  retVal = PayResultParser.getValue("resultStatus", orderInfo);
                          String resultInfo = PayResultParser.getValue("memo", orderInfo);
	                      // Only a resultStatus of exactly "9000" counts as paid; any other value,
	                      // including an empty or missing one, gets the failure dialog.
	                      if("9000".equals(retVal)){
	                    	  PayDialogs.showDialog(activity, "提示", "支付成功。", 
	                    			  R.drawable.angel_08,
	                    			  new FinishDialogListener(this));
	                    	  isPaid = true;
	                      } else {
	                    	  PayDialogs.showDialog(activity,  "提示", "支付失败。\n交易状态码:"+retVal+"\n失败信息:"+resultInfo,
	                    			  R.drawable.angel_08);
	                      }
                      }
                      
                      if (isPaid)
                      {
                    	  String tel = PreferenceUtil.getString(activity, "user_tel");
                    	  String orderId = PreferenceUtil.getString(activity, "order_id");
                    	  // Without a stored phone number the server is not told, even though the
                    	  // success dialog has already been shown.
                    	  if (StringUtil.isNotEmpty(tel))
                    	  {
                    		  new ConfirmPaymentTask(activity, tel, orderId, isPaid)
                        		.execute();
                    	  }
                      }
                  } catch( Exception ix ){
                	  // Any parse or dialog error falls back to showing the raw result string.
                	  Logger.error(activity.TAG, "", ix);
                	  PayDialogs.showDialog(activity, "提示", result,
                			  R.drawable.angel_08);
                  }
                  // Cleared after every result, success or not, so a later result never confirms
                  // this order id again.
                  PreferenceUtil.putString(activity, "order_id", "");
                  break;
              }
              default:
                  break;
              }
          
          super.handleMessage(msg);
          }catch( Exception e)
          {
              e.printStackTrace();
          }
      }
}
