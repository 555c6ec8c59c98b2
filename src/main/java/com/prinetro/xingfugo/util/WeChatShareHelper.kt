/*
 * Sends content to WeChat through the API object from AppSession. shareMiniProgram turns
 * ShareConfig fields and a thumbnail bitmap into a mini program message for a chat session.
 * shareImage decodes an image file into an image message for the timeline. Both build a
 * WXMediaMessage, wrap it in a SendMessageToWX.Req with a fixed transaction string and scene, then
 * call sendReq.
 */
package com.prinetro.xingfugo.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.ui.order.bean.ShareConfig

object WeChatShareHelper {

    fun shareMiniProgram(shareMsg: ShareConfig, resource: Bitmap) {
        val wxApi = AppSession.getInstance().getWxApi(true)
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.miniprogramType = 0
        miniProgramObj.webpageUrl = shareMsg.webpageUrl
        miniProgramObj.userName = shareMsg.userName
        miniProgramObj.path = shareMsg.path

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = shareMsg.shareTitle
        msg.description = shareMsg.description
        // The caller supplies the thumbnail bitmap already loaded; this method does not scale it.
        msg.setThumbImage(resource)
        val req = SendMessageToWX.Req()
        // The transaction string is fixed, so every mini program share carries the same tag.
        req.transaction = "share_miniProgram"
        req.message = msg
        // WXSceneSession targets a chat; shareImage uses WXSceneTimeline instead.
        req.scene = SendMessageToWX.Req.WXSceneSession;// 可选择是否分享到好友/朋友圈
        wxApi.sendReq(req)
    }

    fun shareImage(bitmapFilePath: String) {
        val wxApi = AppSession.getInstance().getWxApi(true)
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that value
        // goes straight into WXImageObject.
        val bmp = BitmapFactory.decodeFile(bitmapFilePath)
        val imageObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObj

        val req = SendMessageToWX.Req()
        req.transaction = "share_img"
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline// 可选择是否分享到好友/朋友圈
        wxApi.sendReq(req)
    }
}
