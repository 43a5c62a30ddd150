/*
 * Closes the share popup and sends the result screen's quote message as a plain-text WeChat
 * message through the screen's wxApi.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

final class WeChatShareClickListener
  implements View.OnClickListener
{
  final PrecisionCal_End end;

  WeChatShareClickListener(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.end.popupWindow.isShowing())
      this.end.popupWindow.dismiss();
    WXTextObject localWXTextObject = new WXTextObject();
    localWXTextObject.text = this.end.tempStringTwo;
    WXMediaMessage localWXMediaMessage = new WXMediaMessage();
    localWXMediaMessage.mediaObject = localWXTextObject;
    localWXMediaMessage.description = this.end.tempStringTwo;
    SendMessageToWX.Req localReq = new SendMessageToWX.Req();
    // The current time in milliseconds serves as the request's transaction id.
    localReq.transaction = String.valueOf(System.currentTimeMillis());
    localReq.message = localWXMediaMessage;
    // Scene 0 is the SDK's chat session scene, as opposed to the timeline scene.
    localReq.scene = 0;
    this.end.wxApi.sendReq(localReq);
  }
}
