/*
 * Screen for changing the password of the user stored under "username". onCreate binds the three
 * password fields and the banner buttons, and updatePsw validates the input and starts
 * PasswordUpdateTask. That task calls back into submitPasswordChange, which builds the request
 * body from the stored username and the trimmed old and new passwords.
 */
package com.lanlarel.dd.mobile.password.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.net.ApiRequest;
import com.lanlarel.dd.mobile.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class  UpdatePasswordActivity extends Activity
{
  private EditText newPasswordInput;
  private EditText confirmPasswordInput;
  private EditText oldPasswordInput;
  private Button backButton;
  private Button submitButton;
  private TextView titleView;

  public final String submitPasswordChange()
  {
    // Mode 0 is MODE_PRIVATE, and if no username was ever stored an empty user code is sent. The
    // confirm field is not included because updatePsw has already compared it.
    SharedPreferences sp = getSharedPreferences("user", 0);
    String userCode = sp.getString("username", "");
    new ApiRequest();
    Map<String, String> params = new HashMap<String, String>();
    params.put("userCode", userCode);
    params.put("oldPassWord", oldPasswordInput.getText().toString().trim());
    params.put("newPassWord", newPasswordInput.getText().toString().trim());
    String sendParams = ApiRequest.buildRequest("user", "updatePassword", params);
    
    return sendParams;
  }

  @Override
protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // This call must come before setContentView, which Android requires for window features.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_updatepassword);
	    this.titleView = ((TextView)findViewById(R.id.bannerText));
	    this.backButton = ((Button)findViewById(R.id.backBtn));
	    this.submitButton = ((Button)findViewById(R.id.funRightBtn));
	    this.oldPasswordInput = ((EditText)findViewById(R.id.updatepassword_oldPsw));
	    this.newPasswordInput = ((EditText)findViewById(R.id.updatepassword_newPsw));
	    this.confirmPasswordInput = ((EditText)findViewById(R.id.updatepassword_confirmPsw));

	    this.backButton.setText("返回");
	    this.submitButton.setText("提交");
	    this.titleView.setText("修改密码");
	    this.backButton.setTextSize(12.0F);

	    this.backButton.setOnClickListener(new BackClickListener(this));
	    
	    // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard stays closed when the screen opens.
	    getWindow().setSoftInputMode(3);
  }

  /**
   * The checks run in order and stop at the first failure, so only one toast appears. Emptiness is
   * tested on trimmed text but the match on raw text: "abc" and "abc " pass the empty checks yet
   * fail the comparison.
   */
  public void updatePsw(View view)
  {
	  if(oldPasswordInput.getText().toString().trim().equals("")){
		  ToastUtils.show(getApplicationContext(), "请输入旧密码");
	  }
	  else if(newPasswordInput.getText().toString().trim().equals("")){
		  ToastUtils.show(getApplicationContext(), "请输入新密码");
	  }
	  else if(confirmPasswordInput.getText().toString().trim().equals("")){
		  ToastUtils.show(getApplicationContext(), "请输入重复密码");
	  }
	  else if(!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
		  ToastUtils.show(getApplicationContext(), "重复密码和新密码不一致");
	  }
	  else{
		  new PasswordUpdateTask(this).execute();
	  }
  }
}
